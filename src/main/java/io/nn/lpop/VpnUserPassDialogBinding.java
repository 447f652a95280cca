/*
 * Binds a dialog layout with EditTexts for a user name and a password, OK and Cancel buttons, a
 * header and two more TextViews, either by inflating it or from an existing view. The buttons come
 * from the imported R class, while the layout and every other ID come from the fully qualified
 * one. bind resolves all seven children in order and throws on the first one missing.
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
 * A view binding class for the layout dialog_vpn_userpass.xml.
 *
 * Provides type safe and non-null access to the views it contains, and a bind method to get access to the views in a layout.
 */
public final class VpnUserPassDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView headerSimpleRecording;

  /**
   * txtreqName and txtreqName1 are separate views, from IDs txtreq_name and txtreq_name1. bind
   * holds them as requestNameText and requestName1Text before passing them here.
   */
  @NonNull
  public final TextView txtreqName;

  @NonNull
  public final TextView txtreqName1;

  /**
   * Parameters are positional, and five of the seven children are TextViews, so reordered
   * arguments would compile yet bind views to the wrong fields.
   */
  public VpnUserPassDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etPass, @NonNull EditText etUserName,
      @NonNull TextView headerSimpleRecording, @NonNull TextView txtreqName,
      @NonNull TextView txtreqName1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etPass = etPass;
    this.etUserName = etUserName;
    this.headerSimpleRecording = headerSimpleRecording;
    this.txtreqName = txtreqName;
    this.txtreqName1 = txtreqName1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnUserPassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnUserPassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_vpn_userpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnUserPassDialogBinding bind(@NonNull View rootView) {
    int id;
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

      // From here on, IDs come from the fully qualified R class; the two buttons above use the
      // imported one.
      id = com.premium.services.player.R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txtreq_name;
      TextView requestNameText = ViewBindings.findChildViewById(rootView, id);
      if (requestNameText == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txtreq_name1;
      TextView requestName1Text = ViewBindings.findChildViewById(rootView, id);
      if (requestName1Text == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. etPass comes before etUserName here, as in
      // the constructor; swapping them would still compile, since both are EditTexts.
      return new VpnUserPassDialogBinding((FrameLayout) rootView, btnCancel, btnOk, etPass,
          etUserName, headerSimpleRecording, requestNameText, requestName1Text);
    }
    // Example: with both buttons and etPass found but et_user_name absent, id holds that ID, and
    // getResourceName gives its package:id/et_user_name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
