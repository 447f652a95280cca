/*
 * Inflates the theme settings screen and binds its two inner ConstraintLayouts, the dots
 * indicator, the view pager and the apply-theme text. Both inflate overloads end in bind, which
 * finds each required child by id and constructs the binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.views.PurpleViewPager;
import com.ixsalin.iptv.android.views.viewpagerdotsindicator.DotsIndicator;

public final class SettingThemesBinding implements ViewBinding {
  /**
   * Outer root of the screen: bind casts the inflated view to ConstraintLayout, so a different
   * root type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout nested inside the root, found by the cl_indicator id.
   */
  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final ConstraintLayout clViewpagercenter;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final PurpleViewPager purpleViewPager;

  @NonNull
  public final TextView txtApplytheme;

  public SettingThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIndicator, @NonNull ConstraintLayout clViewpagercenter,
      @NonNull DotsIndicator dotsIndicator, @NonNull PurpleViewPager purpleViewPager,
      @NonNull TextView txtApplytheme) {
    this.rootView = rootView;
    this.clIndicator = clIndicator;
    this.clViewpagercenter = clViewpagercenter;
    this.dotsIndicator = dotsIndicator;
    this.purpleViewPager = purpleViewPager;
    this.txtApplytheme = txtApplytheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attach is false so the call
    // returns this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_setting_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingThemesBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before every lookup so that, when a lookup yields null and control
    // breaks out of this block, the exception can report which view was missing; for example, a
    // layout lacking purpleViewPager reports that id, because the first three lookups succeed.
    missingId: {
      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.cl_viewpagercenter;
      ConstraintLayout clViewpagercenter = ViewBindings.findChildViewById(rootView, id);
      if (clViewpagercenter == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.purpleViewPager;
      PurpleViewPager purpleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (purpleViewPager == null) {
        break missingId;
      }

      id = R.id.txt_applytheme;
      TextView txtApplytheme = ViewBindings.findChildViewById(rootView, id);
      if (txtApplytheme == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so every @NonNull field gets a non-null
      // value.
      return new SettingThemesBinding((ConstraintLayout) rootView, clIndicator, clViewpagercenter,
          dotsIndicator, purpleViewPager, txtApplytheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
