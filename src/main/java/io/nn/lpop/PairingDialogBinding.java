/*
 * Binds a pairing dialog layout with a passcode field and OK and Cancel buttons, either by
 * inflating it or from an existing view through bind. The button IDs come from the imported R
 * class, while the layout and edt_passcode come from the fully qualified one, so a renamed
 * resource must be updated in the class it is taken from.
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

import com.fof.android.vlcplayer.R;

/**
 * A view binding class for the layout pairing_dialog.xml.
 *
 * Provides type safe and non-null access to the views it contains, and a bind method to get access to the views in a layout.
 */
public final class PairingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText edtPasscode;

  public PairingDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText edtPasscode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtPasscode = edtPasscode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false and is handled by addView below, which needs a
    // non-null parent when it is true.
    View root = inflater.inflate(com.premium.services.player.R.layout.pairing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to that view, skips the constructor and goes
    // straight to the throw.
    missingId: {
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

      id = com.premium.services.player.R.id.edt_passcode;
      EditText edtPasscode = ViewBindings.findChildViewById(rootView, id);
      if (edtPasscode == null) {
        break missingId;
      }

      // Arguments are positional; swapping btnCancel and btnOk would still compile but bind the
      // wrong buttons.
      return new PairingDialogBinding((FrameLayout) rootView, btnCancel, btnOk, edtPasscode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
