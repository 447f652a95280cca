/*
 * Binds a layout whose FrameLayout root contains one VerticalGridView with id recycler_list.
 * Callers inflate the layout or bind an existing root. bind throws NullPointerException naming
 * that id when the child is absent, and ClassCastException when the root is not a FrameLayout.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class FragmentUniversalSearchHistoryLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VerticalGridView recyclerList;

  public FragmentUniversalSearchHistoryLiveBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalGridView recyclerList) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversalSearchHistoryLiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes in the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalSearchHistoryLiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the root is returned; a true attachToParent with a null parent throws
    // below.
    View root = inflater.inflate(R.layout.fragment_universal_search_history_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalSearchHistoryLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one child to find, a null here is the only way to reach the error path.
      id = R.id.recycler_list;
      VerticalGridView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentUniversalSearchHistoryLiveBinding((FrameLayout) rootView, recyclerList);
    }
    // The message carries the resource name of recycler_list, since that is the only id stored
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
