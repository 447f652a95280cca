/*
 * Wraps a layout whose root is itself a ProgramGuideItemView, with no child views bound, so the
 * binding exposes only that root. inflate loads the layout and calls bind, which checks for null
 * and casts the root.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView;
import com.premium.services.player.R;

public final class ProgramGuideItemContainerBinding implements ViewBinding {
  @NonNull
  public final ProgramGuideItemView rootView;

  public ProgramGuideItemContainerBinding(@NonNull ProgramGuideItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgramGuideItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.programguide_item_program_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideItemContainerBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and store a null root; this check is what stops getRoot from
    // ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any view type other than
    // ProgramGuideItemView.
    return new ProgramGuideItemContainerBinding((ProgramGuideItemView) rootView);
  }
}
