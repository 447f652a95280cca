/*
 * Holds typed references to the views of one inflated channel-reporting dialog layout. Callers
 * either inflate the layout through an inflate method, which passes the root view to bind, or call
 * bind on a view they already have. bind finds every required child and only then builds the
 * instance, whose final fields fix it to that one view tree.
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

public final class DialogChannelReportingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final TextView headerSimpleRecording;

  @NonNull
  public final TextView txtIssueType;

  public DialogChannelReportingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etDes, @NonNull TextView headerSimpleRecording,
      @NonNull TextView txtIssueType) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etDes = etDes;
    this.headerSimpleRecording = headerSimpleRecording;
    this.txtIssueType = txtIssueType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChannelReportingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot is false, so the parent only supplies layout
    // params; attaching, if asked, is done by the next step, and in that case parent must not be
    // null.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_channel_reporting,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelReportingBinding bind(@NonNull View rootView) {
    // The two buttons come from the player library's resources, the rest from the app's.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view;
    // for example, with btn_cancel found and btn_ok absent, the error names btn_ok and the later
    // lookups never run.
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

      id = com.premium.services.player.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txt_issue_type;
      TextView txtIssueType = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new DialogChannelReportingBinding((FrameLayout) rootView, btnCancel, btnOk, etDes,
          headerSimpleRecording, txtIssueType);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
