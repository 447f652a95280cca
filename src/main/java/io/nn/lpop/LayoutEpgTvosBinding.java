/*
 * Binds the EPG layout, made of a day label, a current-time view, a leanback VerticalGridView, a
 * time row and five text views, to typed fields. Both inflate overloads end in bind, which
 * searches the root for each child id in order. If any child is absent, bind throws a
 * NullPointerException naming the missing resource, so a returned binding has every field
 * non-null.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class LayoutEpgTvosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View currentTimeView;

  @NonNull
  public final TextView day;

  /**
   * Leanback grid, intended for focus-driven navigation with a D-pad.
   */
  @NonNull
  public final VerticalGridView liveVerticalGrid;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  public LayoutEpgTvosBinding(@NonNull LinearLayout rootView, @NonNull View currentTimeView,
      @NonNull TextView day, @NonNull VerticalGridView liveVerticalGrid,
      @NonNull LinearLayout llTime, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5) {
    this.rootView = rootView;
    this.currentTimeView = currentTimeView;
    this.day = day;
    this.liveVerticalGrid = liveVerticalGrid;
    this.llTime = llTime;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpgTvosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpgTvosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params only; when attachToParent is true a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_epg_tvos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpgTvosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id just searched, so a break carries the missing one out of the block.
    missingId: {
      id = R.id.current_time_view;
      View currentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeView == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.live_vertical_grid;
      VerticalGridView liveVerticalGrid = ViewBindings.findChildViewById(rootView, id);
      if (liveVerticalGrid == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Only this id is taken from the vlcplayer R class; every other id here comes from the
      // imported player R class.
      id = com.fof.android.vlcplayer.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutEpgTvosBinding((LinearLayout) rootView, currentTimeView, day,
          liveVerticalGrid, llTime, text1, text2, text3, text4, text5);
    }
    // getResourceName gives the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
