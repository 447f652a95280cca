/*
 * Binds the control overlay of the VOD and series player to typed view references. inflate builds
 * the tree from vod_series_control_layout in the com.premium.services.player resources. bind then
 * looks up 24 child views one at a time and hands them, with the root, to the constructor, which
 * keeps them as final fields. Six child IDs come from the imported vlcplayer R class and the rest
 * from the fully qualified player R class, so the layout must use the IDs from both sets. The
 * first missing child stops binding with an exception that names it.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

/**
 * View binding for the VOD and series control overlay layout.
 * The root view doubles as {@code rlInfoVlcPlayerExtra}.
 */
public final class VodSeriesControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * adjustIcon is looked up through the imported vlcplayer R class. So are adjustProgressBar,
   * llAdjustIndicatorWrapper, seekSeparator, spaceLeft and spaceRight; every other child ID comes
   * from the player R class.
   */
  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final ProgressBar adjustProgressBar;

  @NonNull
  public final ImageView btnAspectPlayerExtra;

  @NonNull
  public final ImageView btnAudioTrackPlayerExtra;

  @NonNull
  public final ImageView btnBackVlcPlayerExtra;

  @NonNull
  public final ImageView btnFastForwardPlayerExtra;

  @NonNull
  public final ImageView btnPlayPausePlayerExtra;

  @NonNull
  public final ImageView btnRewindPlayerExtra;

  @NonNull
  public final ImageView btnSubtitleTrackPlayerExtra;

  @NonNull
  public final ImageView btnSwitchToPlayerExo;

  /**
   * For these container fields bind checks only that each container exists under its ID. It does
   * not check the children inside them, apart from those bound to their own fields.
   */
  @NonNull
  public final ConstraintLayout clBottomBtnsPlayerExtra;

  @NonNull
  public final ConstraintLayout clChannelNamePlayerExtra;

  @NonNull
  public final ConstraintLayout clNavigationControl1;

  @NonNull
  public final LinearLayout linearSeekbarPlayerExtra;

  @NonNull
  public final LinearLayoutCompat linearTopBarVlcPlayerExtra;

  @NonNull
  public final LinearLayout llAdjustIndicatorWrapper;

  /**
   * Filled by casting the root in bind rather than by a lookup, so this field and rootView hold
   * one view. A visibility or layout change made through either field shows in both.
   */
  @NonNull
  public final ConstraintLayout rlInfoVlcPlayerExtra;

  @NonNull
  public final TextView seekDurationPlayerExtra;

  @NonNull
  public final TextView seekPositionPlayerExtra;

  @NonNull
  public final TextView seekSeparator;

  /**
   * The generic lookup result is cast to AppCompatSeekBar on assignment. If the layout puts a view
   * of another class under this ID, bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final AppCompatSeekBar seekerPlayerExtra;

  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  @NonNull
  public final TextView textMediaNameVlcPlayerExtra;

  @NonNull
  public final TextView txtAspectRatioVlcPlayerExtra;

  /**
   * Stores each reference as given and does no checks of its own. bind is the path that ensures
   * every view is non-null and comes from one inflated tree, so code that calls this constructor
   * directly must meet that rule itself.
   */
  public VodSeriesControlBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView adjustIcon,
      @NonNull ProgressBar adjustProgressBar,
      @NonNull ImageView btnAspectPlayerExtra,
      @NonNull ImageView btnAudioTrackPlayerExtra,
      @NonNull ImageView btnBackVlcPlayerExtra,
      @NonNull ImageView btnFastForwardPlayerExtra,
      @NonNull ImageView btnPlayPausePlayerExtra,
      @NonNull ImageView btnRewindPlayerExtra,
      @NonNull ImageView btnSubtitleTrackPlayerExtra,
      @NonNull ImageView btnSwitchToPlayerExo,
      @NonNull ConstraintLayout clBottomBtnsPlayerExtra,
      @NonNull ConstraintLayout clChannelNamePlayerExtra,
      @NonNull ConstraintLayout clNavigationControl1,
      @NonNull LinearLayout linearSeekbarPlayerExtra,
      @NonNull LinearLayoutCompat linearTopBarVlcPlayerExtra,
      @NonNull LinearLayout llAdjustIndicatorWrapper,
      @NonNull ConstraintLayout rlInfoVlcPlayerExtra,
      @NonNull TextView seekDurationPlayerExtra,
      @NonNull TextView seekPositionPlayerExtra,
      @NonNull TextView seekSeparator,
      @NonNull AppCompatSeekBar seekerPlayerExtra,
      @NonNull View spaceLeft,
      @NonNull View spaceRight,
      @NonNull TextView textMediaNameVlcPlayerExtra,
      @NonNull TextView txtAspectRatioVlcPlayerExtra) {
    this.rootView = rootView;
    this.adjustIcon = adjustIcon;
    this.adjustProgressBar = adjustProgressBar;
    this.btnAspectPlayerExtra = btnAspectPlayerExtra;
    this.btnAudioTrackPlayerExtra = btnAudioTrackPlayerExtra;
    this.btnBackVlcPlayerExtra = btnBackVlcPlayerExtra;
    this.btnFastForwardPlayerExtra = btnFastForwardPlayerExtra;
    this.btnPlayPausePlayerExtra = btnPlayPausePlayerExtra;
    this.btnRewindPlayerExtra = btnRewindPlayerExtra;
    this.btnSubtitleTrackPlayerExtra = btnSubtitleTrackPlayerExtra;
    this.btnSwitchToPlayerExo = btnSwitchToPlayerExo;
    this.clBottomBtnsPlayerExtra = clBottomBtnsPlayerExtra;
    this.clChannelNamePlayerExtra = clChannelNamePlayerExtra;
    this.clNavigationControl1 = clNavigationControl1;
    this.linearSeekbarPlayerExtra = linearSeekbarPlayerExtra;
    this.linearTopBarVlcPlayerExtra = linearTopBarVlcPlayerExtra;
    this.llAdjustIndicatorWrapper = llAdjustIndicatorWrapper;
    this.rlInfoVlcPlayerExtra = rlInfoVlcPlayerExtra;
    this.seekDurationPlayerExtra = seekDurationPlayerExtra;
    this.seekPositionPlayerExtra = seekPositionPlayerExtra;
    this.seekSeparator = seekSeparator;
    this.seekerPlayerExtra = seekerPlayerExtra;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.textMediaNameVlcPlayerExtra = textMediaNameVlcPlayerExtra;
    this.txtAspectRatioVlcPlayerExtra = txtAspectRatioVlcPlayerExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodSeriesControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached overlay. With no parent, the inflater has nothing to derive layout params
    // from, so the root's own layout attributes have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSeriesControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the returned view is the overlay root; the parent
    // is still passed so its layout params are applied. When attachToParent is true, the root is
    // added afterwards, and parent must then be non-null or the addView call fails.
    View root = inflater.inflate(com.premium.services.player.R.layout.vod_series_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSeriesControlBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID in this
    // order. For example, if every view up to btnFastForwardPlayerExtra exists but
    // btn_playPause_player_extra is absent, the message names that ID and the later views are
    // never searched.
    missingId: {
      id = R.id.adjustIcon;
      ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustIcon == null) {
        break missingId;
      }

      id = R.id.adjustProgressBar;
      ProgressBar adjustProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustProgressBar == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_aspect_player_extra;
      ImageView btnAspectPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_audio_track_player_extra;
      ImageView btnAudioTrackPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrackPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_back_vlc_player_extra;
      ImageView btnBackVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnBackVlcPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_fastForward_player_extra;
      ImageView btnFastForwardPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnFastForwardPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_playPause_player_extra;
      ImageView btnPlayPausePlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPausePlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_rewind_player_extra;
      ImageView btnRewindPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnRewindPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_subtitle_track_player_extra;
      ImageView btnSubtitleTrackPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrackPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_switch_to_player_exo;
      ImageView btnSwitchToPlayerExo = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToPlayerExo == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.cl_bottom_btns_player_extra;
      ConstraintLayout clBottomBtnsPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtnsPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.cl_channel_name_player_extra;
      ConstraintLayout clChannelNamePlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (clChannelNamePlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.cl_navigation_control1;
      ConstraintLayout clNavigationControl1 = ViewBindings.findChildViewById(rootView, id);
      if (clNavigationControl1 == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.linear_seekbar_player_extra;
      LinearLayout linearSeekbarPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekbarPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.linear_top_bar_vlc_player_extra;
      LinearLayoutCompat linearTopBarVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (linearTopBarVlcPlayerExtra == null) {
        break missingId;
      }

      id = R.id.llAdjustIndicatorWrapper;
      LinearLayout llAdjustIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustIndicatorWrapper == null) {
        break missingId;
      }

      // This cast comes after sixteen lookups. A root that is not a ConstraintLayout is reported
      // only when all of those children exist; if one is missing, the missing-view exception comes
      // first.
      ConstraintLayout rlInfoVlcPlayerExtra = (ConstraintLayout) rootView;

      id = com.premium.services.player.R.id.seek_duration_player_extra;
      TextView seekDurationPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (seekDurationPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.seek_position_player_extra;
      TextView seekPositionPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (seekPositionPlayerExtra == null) {
        break missingId;
      }

      id = R.id.seek_separator;
      TextView seekSeparator = ViewBindings.findChildViewById(rootView, id);
      if (seekSeparator == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.seeker_player_extra;
      AppCompatSeekBar seekerPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (seekerPlayerExtra == null) {
        break missingId;
      }

      // Both spacer IDs come from the vlcplayer R class. They are still required, so a layout
      // without them fails to bind even though they carry no content.
      id = R.id.space_left;
      // Kept as a plain View, so any view type under this ID is accepted.
      View spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      View spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_media_name_vlc_player_extra;
      TextView textMediaNameVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (textMediaNameVlcPlayerExtra == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txt_aspect_ratio_vlc_player_extra;
      TextView txtAspectRatioVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtAspectRatioVlcPlayerExtra == null) {
        break missingId;
      }

      // The root is cast a second time here, this time for rootView. The argument order must match
      // the constructor's parameters exactly, because many neighbouring parameters share a type
      // and a swap would still compile.
      return new VodSeriesControlBinding((ConstraintLayout) rootView, adjustIcon, adjustProgressBar,
          btnAspectPlayerExtra, btnAudioTrackPlayerExtra, btnBackVlcPlayerExtra,
          btnFastForwardPlayerExtra, btnPlayPausePlayerExtra, btnRewindPlayerExtra,
          btnSubtitleTrackPlayerExtra, btnSwitchToPlayerExo, clBottomBtnsPlayerExtra,
          clChannelNamePlayerExtra, clNavigationControl1, linearSeekbarPlayerExtra,
          linearTopBarVlcPlayerExtra, llAdjustIndicatorWrapper, rlInfoVlcPlayerExtra,
          seekDurationPlayerExtra, seekPositionPlayerExtra, seekSeparator, seekerPlayerExtra,
          spaceLeft, spaceRight, textMediaNameVlcPlayerExtra, txtAspectRatioVlcPlayerExtra);
    }
    // The resolved name carries its package prefix. With IDs drawn from two R classes, the message
    // shows which resource package the missing ID belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
