/*
 * Binds the device-type dialog layout to typed fields. inflate creates the view tree and hands it
 * to bind. bind looks up the cancel and ok texts, the mobile and TV containers and the instruction
 * text by ID. It either builds the binding or throws, naming the first ID it could not find. The
 * binding only holds these references and keeps no other state.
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

/**
 * Backing binding for {@code dialog_device_type.xml}.
 */
public final class DeviceTypeDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * FrameLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView cancelButton;

  @NonNull public final TextView okButton;

  @NonNull public final LinearLayout mobileLayout;

  @NonNull public final LinearLayout tvLayout;

  @NonNull public final TextView instructionText;

  public DeviceTypeDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout llMobile, @NonNull LinearLayout llTv,
      @NonNull TextView textIns) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.mobileLayout = llMobile;
    this.tvLayout = llTv;
    this.instructionText = textIns;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so after any break it names the first
    // absent view; the lookups run in field order and stop at the first null.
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

      id = com.premium.services.player.R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.ll_tv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_ins;
      TextView textIns = ViewBindings.findChildViewById(rootView, id);
      if (textIns == null) {
        break missingId;
      }

      return new DeviceTypeDialogBinding((FrameLayout) rootView, btnCancel, btnOk, llMobile, llTv,
          textIns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
