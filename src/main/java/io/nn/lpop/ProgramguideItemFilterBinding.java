/*
 * Binds the program-guide filter item layout, a FrameLayout root with one title TextView. inflate
 * creates the view and hands it to bind, which requires the title child to exist before building
 * the instance.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class ProgramguideItemFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView programguideFilterTitle;

  public ProgramguideItemFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView programguideFilterTitle) {
    this.root = rootView;
    this.programguideFilterTitle = programguideFilterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching to
    // the next check, which fails on a null parent.
    View root = inflater.inflate(R.layout.programguide_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the block either returns the binding or breaks with id set to
    // the title's id.
    missingId: {
      id = R.id.programguide_filter_title;
      TextView programguideFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideFilterTitle == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a FrameLayout.
      return new ProgramguideItemFilterBinding((FrameLayout) rootView, programguideFilterTitle);
    }
    // The resource name of the missing title id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
