/*
 * Binds one channel row of the program guide to typed view references. inflate builds the view
 * tree from programguide_item_channel, and bind finds the logo, name and location views by ID. The
 * constructor then keeps these views, with the root, as final fields. Callers use getRoot to place
 * the row and use the fields to fill it.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class ProgramguideItemChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayoutCompat programguideChannelContainer;

  @NonNull
  public final ImageView programguideChannelLogo;

  @NonNull
  public final AppCompatTextView programguideChannelName;

  @NonNull
  public final AppCompatTextView txtLocation;

  public ProgramguideItemChannelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat programguideChannelContainer,
      @NonNull ImageView programguideChannelLogo,
      @NonNull AppCompatTextView programguideChannelName, @NonNull AppCompatTextView txtLocation) {
    this.rootView = rootView;
    this.programguideChannelContainer = programguideChannelContainer;
    this.programguideChannelLogo = programguideChannelLogo;
    this.programguideChannelName = programguideChannelName;
    this.txtLocation = txtLocation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from the
    // parent without attaching. Attaching is done below so the returned view is the row root and
    // not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.programguide_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view in lookup order. For example, if the logo is found but the name is not, the
    // exception names programguide_channel_name.
    missingId: {
      // The root view is also the channel container
      LinearLayoutCompat programguideChannelContainer = (LinearLayoutCompat) rootView;

      id = R.id.programguide_channel_logo;
      ImageView programguideChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelLogo == null) {
        break missingId;
      }

      id = R.id.programguide_channel_name;
      AppCompatTextView programguideChannelName = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelName == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      AppCompatTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      return new ProgramguideItemChannelBinding((LinearLayoutCompat) rootView,
          programguideChannelContainer, programguideChannelLogo, programguideChannelName,
          txtLocation);
    }
    // getResourceName returns the full package:type/entry form, and that form goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
