/*
 * Gives typed access to the views of the dialog_storage layout: two labelled TextViews, a
 * VerticalGridView, and cancel and OK TextViews under a FrameLayout root. Both inflate overloads
 * end in bind, which resolves the five children by id in order and passes them to the constructor.
 * bind also works on a view inflated elsewhere, and getRoot returns that FrameLayout.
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

public final class StorageDialogBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final VerticalGridView recyclerStorage;

  @NonNull
  public final TextView textCurrentFolder;

  @NonNull
  public final TextView textTitle;

  public StorageDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull VerticalGridView recyclerStorage,
      @NonNull TextView textCurrentFolder, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.recyclerStorage = recyclerStorage;
    this.textCurrentFolder = textCurrentFolder;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in a fixed order, and the first one that returns null leaves the block with
    // id naming that view. For example, if only text_title is missing, the four earlier lookups
    // succeed and the message names text_title.
    missingId: {
      // The two button ids come from the imported R class, while the other three ids and the
      // layout come from the fully qualified player R class. All five are searched under the same
      // root.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.recycler_storage;
      VerticalGridView recyclerStorage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStorage == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_current_folder;
      TextView textCurrentFolder = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentFolder == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a FrameLayout.
      return new StorageDialogBinding((FrameLayout) rootView, btnCancel, btnOk, recyclerStorage,
          textCurrentFolder, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StorageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here, because attaching happens below. So
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_storage, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
