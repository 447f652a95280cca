/*
 * Holds direct references to the views of the start-recording dialog layout, so callers use fields
 * instead of looking views up by id. A caller either inflates the layout with inflate, which
 * passes the new root to bind, or calls bind on a root it already has. bind looks up each required
 * child in a fixed order and then builds the object through the constructor. The root must be a
 * FrameLayout and every listed child must exist, or bind throws before any binding is made. All
 * fields are final and set once, so a binding stays tied to the views it was built from.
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

public final class DialogStartRecordingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnChangeDirectory;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etDuration;

  /**
   * Typed as a TextView, not an EditText like etDuration and etName, so only TextView methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView etEndTime;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etStartTime;

  @NonNull
  public final TextView headerScheduleRecording;

  @NonNull
  public final TextView headerSimpleRecording;

  /**
   * A single LinearLayout reference for the schedule fields, so the whole group can be handled
   * through one view.
   */
  @NonNull
  public final LinearLayout llScheduleRecordingField;

  @NonNull
  public final TextView textRecordingPath;

  @NonNull
  public final TextView textRecordingSaveLabel;

  public DialogStartRecordingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnChangeDirectory, @NonNull TextView btnOk, @NonNull EditText etDuration,
      @NonNull TextView etEndTime, @NonNull EditText etName, @NonNull TextView etStartTime,
      @NonNull TextView headerScheduleRecording, @NonNull TextView headerSimpleRecording,
      @NonNull LinearLayout llScheduleRecordingField, @NonNull TextView textRecordingPath,
      @NonNull TextView textRecordingSaveLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeDirectory = btnChangeDirectory;
    this.btnOk = btnOk;
    this.etDuration = etDuration;
    this.etEndTime = etEndTime;
    this.etName = etName;
    this.etStartTime = etStartTime;
    this.headerScheduleRecording = headerScheduleRecording;
    this.headerSimpleRecording = headerSimpleRecording;
    this.llScheduleRecordingField = llScheduleRecordingField;
    this.textRecordingPath = textRecordingPath;
    this.textRecordingSaveLabel = textRecordingSaveLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is the FrameLayout given to the constructor; every other field is one of its
    // descendants.
    return rootView;
  }

  @NonNull
  public static DialogStartRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so that the layout root itself is returned rather than
    // the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_start_recording, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so a parent is
      // required whenever attaching is asked for.
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing child throws with the root already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DialogStartRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Labeled block: each step stores its id in id before searching, so when a lookup returns null
    // the break leaves id holding that view's id for the message below. The first missing view in
    // field order stops the search.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById returns null when no descendant of rootView has this id, which sends
      // control to the break.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_change_directory;
      TextView btnChangeDirectory = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDirectory == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_duration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_end_time;
      TextView etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.et_start_time;
      TextView etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.header_schedule_recording;
      TextView headerScheduleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerScheduleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.ll_schedule_recording_field;
      LinearLayout llScheduleRecordingField = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleRecordingField == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_recording_path;
      TextView textRecordingPath = ViewBindings.findChildViewById(rootView, id);
      if (textRecordingPath == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.textRecordingSaveLabel;
      TextView textRecordingSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRecordingSaveLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogStartRecordingBinding((FrameLayout) rootView, btnCancel, btnChangeDirectory,
          btnOk, etDuration, etEndTime, etName, etStartTime, headerScheduleRecording,
          headerSimpleRecording, llScheduleRecordingField, textRecordingPath,
          textRecordingSaveLabel);
    }
    // Turns the numeric id of the first missing view into its full resource name; getResourceName
    // itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
