/*
 * Inflates or wraps the external-player settings layout and resolves its four required child views
 * once, so callers read them as final fields instead of repeating lookups. Both inflate overloads
 * lead into bind, which looks the views up and either returns a binding holding them or throws.
 * getRoot returns the same root view that bind received.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * A view binding class for the layout fragment_setting_add_external_player.xml.
 *
 * Provides type safe and non-null access to the views it contains, and a bind method to get access to the views in a layout.
 */
public final class AddExternalPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearNoExternalPlayerAdded;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VerticalGridView recyclerExternalPlayer;

  @NonNull
  public final TextView textNoPlayerFound;

  public AddExternalPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearNoExternalPlayerAdded, @NonNull ProgressBar progressBar,
      @NonNull VerticalGridView recyclerExternalPlayer, @NonNull TextView textNoPlayerFound) {
    this.rootView = rootView;
    this.linearNoExternalPlayerAdded = linearNoExternalPlayerAdded;
    this.progressBar = progressBar;
    this.recyclerExternalPlayer = recyclerExternalPlayer;
    this.textNoPlayerFound = textNoPlayerFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddExternalPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddExternalPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params.
    // Attaching is done separately below, so the parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_setting_add_external_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddExternalPlayerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.linear_no_external_player_added;
      LinearLayout linearNoExternalPlayerAdded = ViewBindings.findChildViewById(rootView, id);
      if (linearNoExternalPlayerAdded == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_external_player;
      VerticalGridView recyclerExternalPlayer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExternalPlayer == null) {
        break missingId;
      }

      id = R.id.text_no_player_found;
      TextView textNoPlayerFound = ViewBindings.findChildViewById(rootView, id);
      if (textNoPlayerFound == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new AddExternalPlayerBinding((FrameLayout) rootView, linearNoExternalPlayerAdded,
          progressBar, recyclerExternalPlayer, textNoPlayerFound);
    }
    // Example: if the first three views are found but text_no_player_found is not, id holds that
    // ID and the message ends with its full resource name in package:id/entry form. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
