/*
 * Inflates the movie request dialog layout and exposes its header, request label, three text
 * inputs and the OK and cancel buttons as typed fields. The inflate overloads pass the inflated
 * root to bind, which looks up all seven children in a fixed order and fails on the first one
 * absent. Callers read user input from the EditText fields and hook actions onto the two button
 * views, all of which live in the same tree as rootView.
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

public final class MovieRequestDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the inflated view to FrameLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Looked up under the et_des id, not a matching et_description id.
   */
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView headerSimpleRecording;

  /**
   * Looked up under the txtreq_name id, so the field name and the resource id differ.
   */
  @NonNull
  public final TextView requestName;

  public MovieRequestDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etDes, @NonNull EditText etLanguage,
      @NonNull EditText etName, @NonNull TextView headerSimpleRecording,
      @NonNull TextView txtreqName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    // The parameter names follow the resource ids, while the fields use longer names: etDes lands
    // in etDescription and txtreqName in requestName.
    this.etDescription = etDes;
    this.etLanguage = etLanguage;
    this.etName = etName;
    this.headerSimpleRecording = headerSimpleRecording;
    this.requestName = txtreqName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the dialog's own root rather than the
    // parent; attaching is then done manually.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_movie_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieRequestDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was missing; views are checked from the cancel button through to
    // txtreq_name, so only the first absent one is reported.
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

      id = com.premium.services.player.R.id.et_language;
      EditText etLanguage = ViewBindings.findChildViewById(rootView, id);
      if (etLanguage == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txtreq_name;
      TextView txtreqName = ViewBindings.findChildViewById(rootView, id);
      if (txtreqName == null) {
        break missingId;
      }

      return new MovieRequestDialogBinding((FrameLayout) rootView, btnCancel, btnOk, etDes,
          etLanguage, etName, headerSimpleRecording, txtreqName);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
