/*
 * Wraps a layout whose LinearLayout root holds one required EPG view, and exposes both as fields
 * after inflate or bind. With only one lookup, bind either returns a binding or throws naming
 * epg_mobile.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.libsdk.epg.epg_mobile.EPG;
import com.premium.services.player.R;

/**
 * A view binding class for the layout layout_epg_mobile.xml.
 *
 * Provides type safe and non-null access to the views it contains, and a bind method to get access to the views in a layout.
 */
public final class EpgMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EPG epgMobile;

  public EpgMobileBinding(@NonNull LinearLayout rootView, @NonNull EPG epgMobile) {
    this.rootView = rootView;
    this.epgMobile = epgMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it provide layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_epg_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epg_mobile;
      EPG epgMobile = ViewBindings.findChildViewById(rootView, id);
      if (epgMobile == null) {
        break missingId;
      }

      // This cast throws a ClassCastException unless the layout's root is a LinearLayout.
      return new EpgMobileBinding((LinearLayout) rootView, epgMobile);
    }
    // Reached only when epg_mobile was not found, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
