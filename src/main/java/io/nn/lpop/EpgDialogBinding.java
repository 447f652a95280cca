/*
 * Builds the binding for a dialog with an EPG URL field, OK and Cancel buttons and a header,
 * either by inflating it or from an existing view passed to bind. The IDs come from two R classes:
 * the layout and et_epg_url use the fully qualified one, and the buttons and header use the
 * imported one, so each ID must exist in the class it is read from.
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
 * A view binding class for the layout dialog_epg.xml.
 *
 * Provides type safe and non-null access to the views it contains, and a bind method to get access to the views in a layout.
 */
public final class EpgDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etEpgUrl;

  @NonNull
  public final TextView textHeader;

  public EpgDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etEpgUrl, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etEpgUrl = etEpgUrl;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class, not the imported one. A non-null parent
    // only supplies layout params here, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgDialogBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first miss, whose ID is left in id for the
    // error message.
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

      id = com.premium.services.player.R.id.et_epg_url;
      EditText etEpgUrl = ViewBindings.findChildViewById(rootView, id);
      if (etEpgUrl == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new EpgDialogBinding((FrameLayout) rootView, btnCancel, btnOk, etEpgUrl, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
