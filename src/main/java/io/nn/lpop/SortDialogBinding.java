/*
 * Gives typed access to the views of a sort dialog layout: two text buttons, four linear layouts
 * and two text views, all under a FrameLayout root. Both inflate overloads end in bind. It looks
 * up each child by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing id. Callers reach the
 * widgets through the public final fields and the root through getRoot.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class SortDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout llAz;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llLatest;

  @NonNull
  public final LinearLayout llZa;

  @NonNull
  public final TextView txtdefaultname;

  @NonNull
  public final TextView txtlatestrecentlyadded;

  public SortDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout llAz, @NonNull LinearLayout llDefault,
      @NonNull LinearLayout llLatest, @NonNull LinearLayout llZa,
      @NonNull TextView txtdefaultname, @NonNull TextView txtlatestrecentlyadded) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llAz = llAz;
    this.llDefault = llDefault;
    this.llLatest = llLatest;
    this.llZa = llZa;
    this.txtdefaultname = txtdefaultname;
    this.txtlatestrecentlyadded = txtlatestrecentlyadded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the returned root is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added with addView when attachToParent is
    // true, so parent must be non-null in that case; with attachToParent false a null parent is
    // accepted.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed and
    // the exception reports its resource name; for example, if btn_ok is absent, the message ends
    // with the full resource name of that entry.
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

      id = com.premium.services.player.R.id.ll_az;
      LinearLayout llAz = ViewBindings.findChildViewById(rootView, id);
      if (llAz == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.ll_latest;
      LinearLayout llLatest = ViewBindings.findChildViewById(rootView, id);
      if (llLatest == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.ll_za;
      LinearLayout llZa = ViewBindings.findChildViewById(rootView, id);
      if (llZa == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txtdefaultname;
      TextView txtdefaultname = ViewBindings.findChildViewById(rootView, id);
      if (txtdefaultname == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.txtlatestrecentlyadded;
      TextView txtlatestrecentlyadded = ViewBindings.findChildViewById(rootView, id);
      if (txtlatestrecentlyadded == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root view of another type raises a
      // ClassCastException here, only after all eight children were found.
      return new SortDialogBinding((FrameLayout) rootView, btnCancel, btnOk, llAz, llDefault,
          llLatest, llZa, txtdefaultname, txtlatestrecentlyadded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
