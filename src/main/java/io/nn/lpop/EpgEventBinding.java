/*
 * Binds the EPG event card layout, a LinearLayout holding an image and a text view, to typed
 * fields. inflate builds the tree and bind resolves both children by ID. bind throws with the
 * missing ID's resource name when either child is absent.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * Backing binding for {@code layout_epg_cardview_epg_event_tvos.xml}.
 */
public final class EpgEventBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView image;

  @NonNull public final TextView text;

  public EpgEventBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params from
    // it before the manual addView; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_epg_cardview_epg_event_tvos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgEventBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, so if both views are missing the message names only
    // img_rec, because it is checked first.
    missingId: {
      id = R.id.img_rec;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.fof.android.vlcplayer.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new EpgEventBinding((LinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
