/*
 * Inflates or binds a layout whose root is a BrowseFrameLayout and keeps typed references to seven
 * of its descendant views, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which looks up every view once; the constructor only stores what bind found, and
 * the final fields never change after that. A layout lacking any required id makes bind throw
 * instead of returning a partly filled object.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.views.LiveVerticalGridView;
import com.ixsalin.iptv.android.views.PageHeaderView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class LiveCategoryFragmentBinding implements ViewBinding {
  @NonNull
  public final BrowseFrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both parameters, so this
   * field needs no child lookup of its own.
   */
  @NonNull
  public final BrowseFrameLayout browseFrame;

  @NonNull
  public final TextView btnExploreAll;

  @NonNull
  public final LiveVerticalGridView liveCategoryRecycler;

  @NonNull
  public final LinearLayout llNoArrangement;

  @NonNull
  public final PageHeaderView pageHeaderView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialProgressBar progressHorizontal;

  @NonNull
  public final TextView textNoDataFound;

  public LiveCategoryFragmentBinding(@NonNull BrowseFrameLayout rootView,
      @NonNull BrowseFrameLayout browseFrameLayout, @NonNull TextView btnExploreAll,
      @NonNull LiveVerticalGridView liveCategoryRecycler, @NonNull LinearLayout llNoArrangement,
      @NonNull PageHeaderView pageHeaderView, @NonNull ProgressBar progressBar,
      @NonNull MaterialProgressBar progressHorizontal, @NonNull TextView textNoDataFound) {
    this.rootView = rootView;
    this.browseFrame = browseFrameLayout;
    this.btnExploreAll = btnExploreAll;
    this.liveCategoryRecycler = liveCategoryRecycler;
    this.llNoArrangement = llNoArrangement;
    this.pageHeaderView = pageHeaderView;
    this.progressBar = progressBar;
    this.progressHorizontal = progressHorizontal;
    this.textNoDataFound = textNoDataFound;
  }

  @Override
  @NonNull
  public BrowseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and LayoutInflater does not apply the root element's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters
    // here and the addView below does the attaching; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCategoryFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException ahead of any missing-view error.
      BrowseFrameLayout browseFrame = (BrowseFrameLayout) rootView;

      // id is set before each lookup and left as is on break, so after the block it still names
      // the failed view; if the recycler is absent, id equals R.id.live_category_recycler when
      // getResourceName reads it.
      id = R.id.btn_explore_all;
      TextView btnExploreAll = ViewBindings.findChildViewById(rootView, id);
      if (btnExploreAll == null) {
        break missingId;
      }

      id = R.id.live_category_recycler;
      LiveVerticalGridView liveCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (liveCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.ll_no_arrangement;
      LinearLayout llNoArrangement = ViewBindings.findChildViewById(rootView, id);
      if (llNoArrangement == null) {
        break missingId;
      }

      id = R.id.page_header_view;
      PageHeaderView pageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (pageHeaderView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is taken from the other R class, named in full; the lookup succeeds only if the
      // inflated layout holds a view with that same id value.
      id = com.fof.android.vlcplayer.R.id.progress_horizontal;
      MaterialProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.text_no_data_found;
      TextView textNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (textNoDataFound == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new LiveCategoryFragmentBinding((BrowseFrameLayout) rootView, browseFrame,
          btnExploreAll, liveCategoryRecycler, llNoArrangement, pageHeaderView, progressBar,
          progressHorizontal, textNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
