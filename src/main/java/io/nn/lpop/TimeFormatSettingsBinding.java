/*
 * Binds a time-format and time-zone settings layout whose FrameLayout root holds fourteen required
 * child views, among them a list, a time-zone spinner and several TextViews. inflate produces the
 * root and hands it to bind, which looks each child up in a fixed order. It stops at the first
 * missing child and throws with that child's resource name, or else passes all fourteen to the
 * constructor. The constructor only stores its arguments, so a binding built directly skips these
 * checks.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * A view binding class for the layout fragment_settings_time_format.xml.
 *
 * Provides type safe and non-null access to the views it contains, and a bind method to get access to the views in a layout.
 */
public final class TimeFormatSettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView dropdown;

  /**
   * framePlayerSelection is a FrameLayout of its own, found by frame_player_selection among the
   * root's children; it is not the root itself.
   */
  @NonNull
  public final FrameLayout framePlayerSelection;

  @NonNull
  public final LinearLayout llListFormat;

  @NonNull
  public final LinearLayout llListFormat1;

  /**
   * The field keeps the lowercase name of its ID, mytimezonespinner, while bind holds the same
   * view in the local timeZoneSpinner.
   */
  @NonNull
  public final Spinner mytimezonespinner;

  @NonNull
  public final RecyclerView recyclerSf;

  @NonNull
  public final RelativeLayout rlTimeZone;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBtnBack;

  @NonNull
  public final TextView tvBtnReset;

  @NonNull
  public final TextView tvChangetimezone;

  @NonNull
  public final TextView tvNoFormat;

  @NonNull
  public final TextView tvResettimezone;

  @NonNull
  public final TextView txtTimeZoneName;

  /**
   * The fifteen parameters are assigned to the fields of the same names. Callers must pass them in
   * this exact order, because several share the TextView type and a swap would still compile.
   */
  public TimeFormatSettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView dropdown,
      @NonNull FrameLayout framePlayerSelection, @NonNull LinearLayout llListFormat,
      @NonNull LinearLayout llListFormat1, @NonNull Spinner mytimezonespinner,
      @NonNull RecyclerView recyclerSf, @NonNull RelativeLayout rlTimeZone, @NonNull TextView tv,
      @NonNull TextView tvBtnBack, @NonNull TextView tvBtnReset, @NonNull TextView tvChangetimezone,
      @NonNull TextView tvNoFormat, @NonNull TextView tvResettimezone,
      @NonNull TextView txtTimeZoneName) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.framePlayerSelection = framePlayerSelection;
    this.llListFormat = llListFormat;
    this.llListFormat1 = llListFormat1;
    this.mytimezonespinner = mytimezonespinner;
    this.recyclerSf = recyclerSf;
    this.rlTimeZone = rlTimeZone;
    this.tv = tv;
    this.tvBtnBack = tvBtnBack;
    this.tvBtnReset = tvBtnReset;
    this.tvChangetimezone = tvChangetimezone;
    this.tvNoFormat = tvNoFormat;
    this.tvResettimezone = tvResettimezone;
    this.txtTimeZoneName = txtTimeZoneName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFormatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFormatSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout params, since attachToParent is handled by
    // addView below; attaching with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_settings_time_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFormatSettingsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup and read only after the labeled block, so it names
    // whichever view failed first.
    int id;
    missingId: {
      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.frame_player_selection;
      FrameLayout framePlayerSelection = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerSelection == null) {
        break missingId;
      }

      id = R.id.ll_list_format;
      LinearLayout llListFormat = ViewBindings.findChildViewById(rootView, id);
      if (llListFormat == null) {
        break missingId;
      }

      id = R.id.ll_list_format1;
      LinearLayout llListFormat1 = ViewBindings.findChildViewById(rootView, id);
      if (llListFormat1 == null) {
        break missingId;
      }

      id = R.id.mytimezonespinner;
      Spinner timeZoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_sf;
      RecyclerView recyclerSf = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSf == null) {
        break missingId;
      }

      id = R.id.rlTimeZone;
      RelativeLayout rlTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeZone == null) {
        break missingId;
      }

      // The ID is tv_ with a trailing underscore, while the field and the local drop it and are
      // just tv.
      id = R.id.tv_;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_btn_back;
      TextView tvBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_btn_reset;
      TextView tvBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReset == null) {
        break missingId;
      }

      id = R.id.tv_changetimezone;
      TextView tvChangeTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTimezone == null) {
        break missingId;
      }

      id = R.id.tv_no_format;
      TextView tvNoFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFormat == null) {
        break missingId;
      }

      id = R.id.tv_resettimezone;
      TextView tvResetTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTimezone == null) {
        break missingId;
      }

      id = R.id.txtTimeZoneName;
      TextView txtTimeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeZoneName == null) {
        break missingId;
      }

      // Some local names differ from the fields (timeZoneSpinner, tvChangeTimezone,
      // tvResetTimezone), but only argument position matters. The spinner must stay the sixth
      // argument, counting the root, and the TextViews must keep their places.
      return new TimeFormatSettingsBinding((FrameLayout) rootView, dropdown, framePlayerSelection,
          llListFormat, llListFormat1, timeZoneSpinner, recyclerSf, rlTimeZone, tv, tvBtnBack,
          tvBtnReset, tvChangeTimezone, tvNoFormat, tvResetTimezone, txtTimeZoneName);
    }
    // Example: if the spinner and every view before it resolve but recycler_sf does not, id equals
    // R.id.recycler_sf and the message ends with its package:id/recycler_sf name. Views later in
    // the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
