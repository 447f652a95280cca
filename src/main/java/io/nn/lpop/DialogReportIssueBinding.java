/*
 * Binds the dialog_reportissue layout: cancel and OK buttons, two text inputs, a header, a linear
 * container and two labels, all under a FrameLayout root. Both inflate overloads end in bind,
 * which can also be called alone on a root inflated elsewhere. bind searches the root's
 * descendants for eight IDs in a fixed order. It returns a fully populated instance, or throws a
 * NullPointerException naming the first ID not found, and no later IDs are looked up. The fields
 * are final, so a binding stays tied to the views it was built with.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

@SuppressWarnings("All")
public final class DialogReportIssueBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView headerSimpleRecording;

  @NonNull
  public final LinearLayout sfLinear;

  @NonNull
  public final TextView txtRemember;

  @NonNull
  public final TextView txtReqName;

  /**
   * The argument order here must match the call at the end of bind; several parameters share a
   * type, so a swap would still compile but wire the wrong views.
   */
  public DialogReportIssueBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etDes, @NonNull EditText etEmail,
      @NonNull TextView headerSimpleRecording, @NonNull LinearLayout sfLinear,
      @NonNull TextView txtRemember, @NonNull TextView txtreqName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etDes = etDes;
    this.etEmail = etEmail;
    this.headerSimpleRecording = headerSimpleRecording;
    this.sfLinear = sfLinear;
    this.txtRemember = txtRemember;
    this.txtReqName = txtreqName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_reportissue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportIssueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters. If both buttons are present
    // but et_des is absent, id is et_des when the break runs, so the message names et_des.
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

      id = com.premium.services.player.R.id.et_des;
      EditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.sf_linear;
      LinearLayout sfLinear = ViewBindings.findChildViewById(rootView, id);
      if (sfLinear == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txt_remember;
      TextView txtRemember = ViewBindings.findChildViewById(rootView, id);
      if (txtRemember == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txtreq_name;
      TextView txtReqName = ViewBindings.findChildViewById(rootView, id);
      if (txtReqName == null) {
        break missingId;
      }

      return new DialogReportIssueBinding((FrameLayout) rootView, btnCancel, btnOk, etDes, etEmail,
          headerSimpleRecording, sfLinear, txtRemember, txtReqName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, which is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
