/*
 * Gives typed access to the views of an inflated player navigation layout. The root is a
 * ConstraintLayout kept as both rootView and rlInfoVlcPlayer, and twenty-five descendants are each
 * looked up by id. The inflate overloads inflate purple_layoutitem_player_navigation and hand the
 * result to bind. bind checks every id in a fixed order and either builds the binding through the
 * constructor or throws, naming the first absent id. Ids come from two generated R classes, the
 * imported one and a fully qualified one, and each lookup uses whichever class its own line names.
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

public final class PlayerNavigationBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind stores the same ConstraintLayout here and in rlInfoVlcPlayer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final ProgressBar adjustProgressBar;

  @NonNull
  public final ImageView btnAspect;

  @NonNull
  public final ImageView btnAudioTrack;

  @NonNull
  public final ImageView btnBackVlc;

  @NonNull
  public final ImageView btnFastForward;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnSubtitleTrack;

  @NonNull
  public final ImageView btnSwitchtoplayer;

  @NonNull
  public final ImageView btnVideoRender;

  @NonNull
  public final ConstraintLayout clBottomBtns;

  @NonNull
  public final ConstraintLayout clChannelName;

  @NonNull
  public final ConstraintLayout clNavigationControl;

  @NonNull
  public final LinearLayout linearSeekbar;

  @NonNull
  public final LinearLayoutCompat linearTopBarVlc;

  @NonNull
  public final LinearLayout llAdjustIndicatorWrapper;

  /**
   * This field is not found by id: bind casts the root itself, so it and rootView are one object
   * and no id is checked for it.
   */
  @NonNull
  public final ConstraintLayout rlInfoVlcPlayer;

  @NonNull
  public final TextView seekDuration;

  @NonNull
  public final TextView seekPosition;

  @NonNull
  public final TextView seekSeparator;

  @NonNull
  public final AppCompatSeekBar seeker;

  /**
   * It is typed as plain View, so bind accepts a view of any class under this id; the same holds
   * for spaceRight.
   */
  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  @NonNull
  public final TextView textMediaNameVlc;

  @NonNull
  public final TextView txtAspectRatioVlc;

  /**
   * The constructor only assigns and checks nothing; the non-null guarantee comes from bind, which
   * passes each lookup result in declaration order.
   */
  public PlayerNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adjustIcon,
      @NonNull ProgressBar adjustProgressBar, @NonNull ImageView btnAspect,
      @NonNull ImageView btnAudioTrack, @NonNull ImageView btnBackVlc,
      @NonNull ImageView btnFastForward, @NonNull ImageView btnPlayPause,
      @NonNull ImageView btnRewind, @NonNull ImageView btnSubtitleTrack,
      @NonNull ImageView btnSwitchtoplayer, @NonNull ImageView btnVideoRender,
      @NonNull ConstraintLayout clBottomBtns, @NonNull ConstraintLayout clChannelName,
      @NonNull ConstraintLayout clNavigationControl, @NonNull LinearLayout linearSeekbar,
      @NonNull LinearLayoutCompat linearTopBarVlc, @NonNull LinearLayout llAdjustIndicatorWrapper,
      @NonNull ConstraintLayout rlInfoVlcPlayer, @NonNull TextView seekDuration,
      @NonNull TextView seekPosition, @NonNull TextView seekSeparator,
      @NonNull AppCompatSeekBar seeker, @NonNull View spaceLeft, @NonNull View spaceRight,
      @NonNull TextView textMediaNameVlc, @NonNull TextView txtAspectRatioVlc) {
    this.rootView = rootView;
    this.adjustIcon = adjustIcon;
    this.adjustProgressBar = adjustProgressBar;
    this.btnAspect = btnAspect;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBackVlc = btnBackVlc;
    this.btnFastForward = btnFastForward;
    this.btnPlayPause = btnPlayPause;
    this.btnRewind = btnRewind;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnSwitchtoplayer = btnSwitchtoplayer;
    this.btnVideoRender = btnVideoRender;
    this.clBottomBtns = clBottomBtns;
    this.clChannelName = clChannelName;
    this.clNavigationControl = clNavigationControl;
    this.linearSeekbar = linearSeekbar;
    this.linearTopBarVlc = linearTopBarVlc;
    this.llAdjustIndicatorWrapper = llAdjustIndicatorWrapper;
    this.rlInfoVlcPlayer = rlInfoVlcPlayer;
    this.seekDuration = seekDuration;
    this.seekPosition = seekPosition;
    this.seekSeparator = seekSeparator;
    this.seeker = seeker;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.textMediaNameVlc = textMediaNameVlc;
    this.txtAspectRatioVlc = txtAspectRatioVlc;
  }

  /**
   * It returns the ConstraintLayout type instead of View, so callers get the layout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static PlayerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource comes from the fully qualified R class. The view is inflated without
   * attaching, so parent only supplies layout parameters, and it is added by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static PlayerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.premium.services.player.R.layout.purple_layoutitem_player_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Ids are checked in field order. For example, if both btn_rewind and seeker are absent,
      // btn_rewind fails at the eighth lookup and the exception names it, never seeker.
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

      // Lines that name com.premium.services.player.R take their ids from that class, and the
      // others take them from the imported R; the two are interleaved all the way down the block.
      id = com.premium.services.player.R.id.btn_aspect;
      ImageView btnAspect = ViewBindings.findChildViewById(rootView, id);
      if (btnAspect == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_audio_track;
      ImageView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_back_vlc;
      ImageView btnBackVlc = ViewBindings.findChildViewById(rootView, id);
      if (btnBackVlc == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_fastForward;
      ImageView btnFastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnFastForward == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_playPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_subtitle_track;
      ImageView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_switchtoplayer;
      ImageView btnSwitchtoplayer = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchtoplayer == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_video_render;
      ImageView btnVideoRender = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoRender == null) {
        break missingId;
      }

      id = R.id.cl_bottom_btns;
      ConstraintLayout clBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtns == null) {
        break missingId;
      }

      id = R.id.cl_channel_name;
      ConstraintLayout clChannelName = ViewBindings.findChildViewById(rootView, id);
      if (clChannelName == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.cl_navigation_control;
      ConstraintLayout clNavigationControl = ViewBindings.findChildViewById(rootView, id);
      if (clNavigationControl == null) {
        break missingId;
      }

      id = R.id.linear_seekbar;
      LinearLayout linearSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekbar == null) {
        break missingId;
      }

      id = R.id.linear_top_bar_vlc;
      // This lookup is typed as LinearLayoutCompat, unlike the plain LinearLayout lookups around
      // it. Because the generic result is cast to the declared type, a view of another class under
      // this id throws ClassCastException instead of counting as missing.
      LinearLayoutCompat linearTopBarVlc = ViewBindings.findChildViewById(rootView, id);
      if (linearTopBarVlc == null) {
        break missingId;
      }

      id = R.id.llAdjustIndicatorWrapper;
      LinearLayout llAdjustIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustIndicatorWrapper == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, but only after
      // the first seventeen lookups have all succeeded.
      ConstraintLayout rlInfoVlcPlayer = (ConstraintLayout) rootView;

      id = com.premium.services.player.R.id.seek_duration;
      TextView seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.seek_position;
      TextView seekPosition = ViewBindings.findChildViewById(rootView, id);
      if (seekPosition == null) {
        break missingId;
      }

      id = R.id.seek_separator;
      TextView seekSeparator = ViewBindings.findChildViewById(rootView, id);
      if (seekSeparator == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.seeker;
      // A null here leaves the block like every other lookup, so none of the views found so far
      // are returned.
      AppCompatSeekBar seeker = ViewBindings.findChildViewById(rootView, id);
      if (seeker == null) {
        break missingId;
      }

      id = R.id.space_left;
      View spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      View spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_media_name_vlc;
      TextView textMediaNameVlc = ViewBindings.findChildViewById(rootView, id);
      if (textMediaNameVlc == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txt_aspect_ratio_vlc;
      TextView txtAspectRatioVlc = ViewBindings.findChildViewById(rootView, id);
      if (txtAspectRatioVlc == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; swapping two of the same
      // type, such as seekDuration and seekPosition, would still compile but bind the wrong views.
      return new PlayerNavigationBinding((ConstraintLayout) rootView, adjustIcon, adjustProgressBar,
          btnAspect, btnAudioTrack, btnBackVlc, btnFastForward, btnPlayPause, btnRewind,
          btnSubtitleTrack, btnSwitchtoplayer, btnVideoRender, clBottomBtns, clChannelName,
          clNavigationControl, linearSeekbar, linearTopBarVlc, llAdjustIndicatorWrapper,
          rlInfoVlcPlayer, seekDuration, seekPosition, seekSeparator, seeker, spaceLeft, spaceRight,
          textMediaNameVlc, txtAspectRatioVlc);
    }
    // This runs only after a break, with id still holding the failed lookup; getResourceName gives
    // a package:type/entry string, so the message names the resource instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
