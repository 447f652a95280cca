/*
 * Wraps the programguide_item_row layout, whose FrameLayout root holds one
 * ProgramGuideRowGridView. inflate builds the layout and delegates to bind, which finds the row by
 * id and constructs the binding. bind also accepts a view inflated elsewhere, as long as its root
 * is a FrameLayout.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.egeniq.androidtvprogramguide.row.ProgramGuideRowGridView;
import com.premium.services.player.R;

public final class ProgramGuideItemRowBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgramGuideRowGridView row;

  public ProgramGuideItemRowBinding(@NonNull FrameLayout rootView,
      @NonNull ProgramGuideRowGridView row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideItemRowBinding bind(@NonNull View rootView) {
    int id;
    // If the row is absent, control leaves the block with id set to R.id.row, and that id's
    // resource name goes into the thrown NullPointerException.
    missingId: {
      id = R.id.row;
      ProgramGuideRowGridView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a FrameLayout.
      return new ProgramGuideItemRowBinding((FrameLayout) rootView, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgramGuideItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // needs, and parent only supplies layout parameters. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.programguide_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
