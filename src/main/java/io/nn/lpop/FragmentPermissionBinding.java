/*
 * Binds the fragment_custom_forpermission layout, whose root is a ParallaxLinearLayout, exposing
 * two LinearLayout containers and two text views. inflate builds the view tree and hands it to
 * bind. bind casts the root once and then requires four descendants by ID. The same root object is
 * returned by getRoot and also stored as contentLayout, so both fields refer to one view.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.introScreen.parallax.ParallaxLinearLayout;

@SuppressWarnings("All")
public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  public final ParallaxLinearLayout rootView;

  @NonNull
  public final ParallaxLinearLayout contentLayout;

  @NonNull
  public final LinearLayout llLatorContainer;

  @NonNull
  public final LinearLayout llYesContainer;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView textHeader;

  /**
   * Parameter names differ from the fields they fill: layout goes to contentLayout, llLator to
   * llLatorContainer and llYes to llYesContainer.
   */
  public FragmentPermissionBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull ParallaxLinearLayout layout, @NonNull LinearLayout llLator,
      @NonNull LinearLayout llYes, @NonNull TextView textExit,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.contentLayout = layout;
    this.llLatorContainer = llLator;
    this.llYesContainer = llYes;
    this.textExit = textExit;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_forpermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type fails with a
    // ClassCastException even if every child ID exists. contentLayout needs no lookup because it
    // is the root itself.
    ParallaxLinearLayout contentLayout = (ParallaxLinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.ll_lator;
      LinearLayout llLatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLatorContainer == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout llYesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llYesContainer == null) {
        break missingId;
      }

      id = R.id.text_exit;
      TextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      // This ID is taken from a different generated R class than the other three lookups, and the
      // lookup matches only a descendant that carries that numeric ID.
      id = com.fof.android.vlcplayer.R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new FragmentPermissionBinding((ParallaxLinearLayout) rootView, contentLayout, llLatorContainer, llYesContainer, textExit, textHeader);
    }
    // Reached only through a break, with id holding the first child ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
