/*
 * Binds the private-menu settings fragment layout: a FrameLayout root holding a ProgressBar, a
 * leanback VerticalGridView and an error TextView. inflate loads the layout and hands the root to
 * bind. bind finds the three views by id and builds the binding, or throws naming the first one
 * that is absent.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class FragmentSettingsPrivateMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * VerticalGridView is a RecyclerView subclass, so an adapter and scrolling are set up through
   * this field.
   */
  @NonNull
  public final VerticalGridView recyclerAppList;

  @NonNull
  public final TextView textError;

  public FragmentSettingsPrivateMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull VerticalGridView recyclerAppList,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerAppList = recyclerAppList;
    this.textError = textError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPrivateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPrivateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here, so inflate returns the layout root; attaching, if requested, happens
    // by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_private_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPrivateMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order progressBar, recycler_app_list, text_error decides which id is reported when
    // more than one view is absent.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_app_list;
      VerticalGridView recyclerAppList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppList == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new FragmentSettingsPrivateMenuBinding((FrameLayout) rootView, progressBar,
          recyclerAppList, textError);
    }
    // getResourceName gives the full name for the stored id, so the message identifies the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
