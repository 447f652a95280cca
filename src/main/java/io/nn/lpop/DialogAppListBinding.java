/*
 * Gives typed access to the views of the dialog_app_list layout: an OK button, a header label, a
 * vertical grid and a generic view, all held under a FrameLayout root. Callers either inflate the
 * layout through one of the inflate overloads, which funnel into bind, or pass an already inflated
 * root straight to bind. bind looks up each child by ID in a fixed order and fails fast on the
 * first one it cannot find, so an instance built by bind has every field set.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

@SuppressWarnings("All")
public final class DialogAppListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView headerSimpleRecording;

  @NonNull
  public final VerticalGridView rvAppsDialog;

  @NonNull
  public final View views;

  /**
   * Stores the views exactly as given, with no lookup or check of its own, so callers other than
   * bind must pass views they have already found.
   */
  public DialogAppListBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView headerSimpleRecording, @NonNull VerticalGridView rvAppsdialog,
      @NonNull View views) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.headerSimpleRecording = headerSimpleRecording;
    this.rvAppsDialog = rvAppsdialog;
    this.views = views;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout parameters, then
    // attaches by hand only when asked. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so when any lookup returns null the break lands below
    // with the ID of that first missing view.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.rv_appsdialog;
      VerticalGridView rvAppsDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvAppsDialog == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of another type fails with a
      // ClassCastException rather than the missing-view error.
      return new DialogAppListBinding((FrameLayout) rootView, btnOk, headerSimpleRecording,
          rvAppsDialog, views);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
