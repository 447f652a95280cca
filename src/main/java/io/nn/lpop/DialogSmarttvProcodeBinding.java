/*
 * Wraps the smart-TV code dialog layout: a root FrameLayout holding two button TextViews and a
 * code-entry EditText. The inflate methods inflate the layout and pass its root to bind, which
 * finds all three children and throws if any is absent. The result's final fields keep references
 * to that one view tree.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class DialogSmarttvProcodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView btnCloseApp;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCode;

  public DialogSmarttvProcodeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCloseApp,
      @NonNull TextView btnSubmit, @NonNull EditText etCode) {
    this.root = rootView;
    this.btnCloseApp = btnCloseApp;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSmarttvProcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmarttvProcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view; attachToParent
    // then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_smarttvprocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmarttvProcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check breaks out it still holds the id of the
    // missing view; if only et_code is absent, the message names et_code.
    missingId: {
      id = R.id.btn_close_app;
      TextView btnCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseApp == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires the layout root to
      // be a FrameLayout.
      return new DialogSmarttvProcodeBinding((FrameLayout) rootView, btnCloseApp, btnSubmit,
          etCode);
    }
    // Builds the error text from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
