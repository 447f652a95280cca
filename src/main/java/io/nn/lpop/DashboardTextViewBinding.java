/*
 * Wraps an inflated dashboard text layout and exposes its root and its required children as typed
 * fields. Both inflate overloads inflate layout_seven_dashboard_text_view and pass the result to
 * bind. bind finds each child by id and either builds the binding or throws for the first id it
 * cannot find. The root must be a LinearLayout, and it is stored both as rootView and as
 * lltopheaderview.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class DashboardTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameImageParent;

  @NonNull
  public final ImageView imageDashboard;

  /**
   * This is the same object as rootView: bind fills it by casting the root itself instead of
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout lltopheaderview;

  @NonNull
  public final TextView textDashboardMastermind;

  public DashboardTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameImageParent, @NonNull ImageView imageDashboard,
      @NonNull LinearLayout lltopheaderview, @NonNull TextView textDashboardMastermind) {
    this.rootView = rootView;
    this.frameImageParent = frameImageParent;
    this.imageDashboard = imageDashboard;
    this.lltopheaderview = lltopheaderview;
    this.textDashboardMastermind = textDashboardMastermind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so parent still supplies layout
   * parameters; the view is then added by hand when attachToParent is true, and in that case
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DashboardTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seven_dashboard_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTextViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frame_image_parent;
      FrameLayout frameImageParent = ViewBindings.findChildViewById(rootView, id);
      if (frameImageParent == null) {
        break missingId;
      }

      id = R.id.image_dashboard;
      ImageView imageDashboard = ViewBindings.findChildViewById(rootView, id);
      if (imageDashboard == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after the image
      // checks pass and before the text view is checked.
      LinearLayout lltopheaderview = (LinearLayout) rootView;

      id = R.id.text_dashboard_mastermind;
      TextView textDashboardMastermind = ViewBindings.findChildViewById(rootView, id);
      if (textDashboardMastermind == null) {
        break missingId;
      }

      return new DashboardTextViewBinding((LinearLayout) rootView, frameImageParent, imageDashboard,
          lltopheaderview, textDashboardMastermind);
    }
    // This runs only after a break, with id still holding the lookup that failed; getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
