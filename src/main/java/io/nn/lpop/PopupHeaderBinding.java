/*
 * Inflates or binds a layout rooted at a ScrollView and keeps typed references to sixteen required
 * descendants, fourteen LinearLayouts and two TextViews. The inflate overloads inflate the layout
 * and hand its root to bind; bind looks up the sixteen ids one after another and calls the
 * constructor only once every one resolves, after which the public final fields stay fixed.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class PopupHeaderBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ScrollView, and is what getRoot returns.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout linearArchive;

  @NonNull
  public final LinearLayout linearClose;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearLogout;

  @NonNull
  public final LinearLayout linearMoviesSeriesRequest;

  @NonNull
  public final LinearLayout linearParentalsetting;

  @NonNull
  public final LinearLayout linearRefresh;

  @NonNull
  public final LinearLayout linearRefreshData;

  @NonNull
  public final LinearLayout linearRefreshEpgData;

  @NonNull
  public final LinearLayout linearReportApp;

  @NonNull
  public final LinearLayout linearSettings;

  @NonNull
  public final LinearLayout linearShowhidearchive;

  @NonNull
  public final LinearLayout linearSorting;

  @NonNull
  public final LinearLayout linearSportsGuide;

  @NonNull
  public final TextView txtRequestType;

  @NonNull
  public final TextView txtrefrshwhat;

  /**
   * Fourteen parameters share the type LinearLayout, so the compiler cannot catch a swap between
   * them; the argument order in bind must follow this parameter list exactly, or fields would hold
   * the wrong views.
   */
  public PopupHeaderBinding(@NonNull ScrollView rootView, @NonNull LinearLayout linearArchive,
      @NonNull LinearLayout linearClose, @NonNull LinearLayout linearHome,
      @NonNull LinearLayout linearLogout, @NonNull LinearLayout linearMoviesSeriesRequest,
      @NonNull LinearLayout linearParentalsetting, @NonNull LinearLayout linearRefresh,
      @NonNull LinearLayout linearRefreshData, @NonNull LinearLayout linearRefreshEpgData,
      @NonNull LinearLayout linearReportApp, @NonNull LinearLayout linearSettings,
      @NonNull LinearLayout linearShowhidearchive, @NonNull LinearLayout linearSorting,
      @NonNull LinearLayout linearSportsGuide, @NonNull TextView txtRequestType,
      @NonNull TextView txtrefrshwhat) {
    this.rootView = rootView;
    this.linearArchive = linearArchive;
    this.linearClose = linearClose;
    this.linearHome = linearHome;
    this.linearLogout = linearLogout;
    this.linearMoviesSeriesRequest = linearMoviesSeriesRequest;
    this.linearParentalsetting = linearParentalsetting;
    this.linearRefresh = linearRefresh;
    this.linearRefreshData = linearRefreshData;
    this.linearRefreshEpgData = linearRefreshEpgData;
    this.linearReportApp = linearReportApp;
    this.linearSettings = linearSettings;
    this.linearShowhidearchive = linearShowhidearchive;
    this.linearSorting = linearSorting;
    this.linearSportsGuide = linearSportsGuide;
    this.txtRequestType = txtRequestType;
    this.txtrefrshwhat = txtrefrshwhat;
  }

  /**
   * Returns the root typed as ScrollView, narrower than the View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attaching and no layout parameters applied from the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by the
    // addView below, and bind then runs on the attached view. Passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_popup_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A break from any lookup skips the return and lands after this block, where id still holds
    // the constant set just before the failed lookup.
    missingId: {
      // Keeping each assignment ahead of its lookup is what lets the error name the right view: if
      // linear_home is absent, the first two lookups succeed, id becomes R.id.linear_home, and the
      // exception names that resource.
      id = R.id.linear_archive;
      LinearLayout linearArchive = ViewBindings.findChildViewById(rootView, id);
      if (linearArchive == null) {
        break missingId;
      }

      id = R.id.linear_close;
      LinearLayout linearClose = ViewBindings.findChildViewById(rootView, id);
      if (linearClose == null) {
        break missingId;
      }

      id = R.id.linear_home;
      LinearLayout linearHome = ViewBindings.findChildViewById(rootView, id);
      if (linearHome == null) {
        break missingId;
      }

      id = R.id.linear_logout;
      LinearLayout linearLogout = ViewBindings.findChildViewById(rootView, id);
      if (linearLogout == null) {
        break missingId;
      }

      id = R.id.linear_movies_series_request;
      LinearLayout linearMoviesSeriesRequest = ViewBindings.findChildViewById(rootView, id);
      if (linearMoviesSeriesRequest == null) {
        break missingId;
      }

      id = R.id.linear_parentalsetting;
      LinearLayout linearParentalsetting = ViewBindings.findChildViewById(rootView, id);
      if (linearParentalsetting == null) {
        break missingId;
      }

      id = R.id.linear_refresh;
      LinearLayout linearRefresh = ViewBindings.findChildViewById(rootView, id);
      if (linearRefresh == null) {
        break missingId;
      }

      id = R.id.linear_refresh_data;
      LinearLayout linearRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (linearRefreshData == null) {
        break missingId;
      }

      id = R.id.linear_refresh_epg_data;
      LinearLayout linearRefreshEpgData = ViewBindings.findChildViewById(rootView, id);
      if (linearRefreshEpgData == null) {
        break missingId;
      }

      id = R.id.linear_report_app;
      LinearLayout linearReportApp = ViewBindings.findChildViewById(rootView, id);
      if (linearReportApp == null) {
        break missingId;
      }

      id = R.id.linear_settings;
      LinearLayout linearSettings = ViewBindings.findChildViewById(rootView, id);
      if (linearSettings == null) {
        break missingId;
      }

      id = R.id.linear_showhidearchive;
      LinearLayout linearShowhidearchive = ViewBindings.findChildViewById(rootView, id);
      if (linearShowhidearchive == null) {
        break missingId;
      }

      id = R.id.linear_sorting;
      LinearLayout linearSorting = ViewBindings.findChildViewById(rootView, id);
      if (linearSorting == null) {
        break missingId;
      }

      id = R.id.linear_sports_guide;
      LinearLayout linearSportsGuide = ViewBindings.findChildViewById(rootView, id);
      if (linearSportsGuide == null) {
        break missingId;
      }

      // A view found under this id but of another class fails here with ClassCastException, since
      // findChildViewById is generic and the cast happens at this assignment.
      id = R.id.txt_requestType;
      TextView txtRequestType = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestType == null) {
        break missingId;
      }

      id = R.id.txtrefrshwhat;
      TextView txtrefrshwhat = ViewBindings.findChildViewById(rootView, id);
      if (txtrefrshwhat == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all sixteen lookups, so a root of another type is
      // reported as ClassCastException here rather than by the missing-view path.
      return new PopupHeaderBinding((ScrollView) rootView, linearArchive, linearClose, linearHome,
          linearLogout, linearMoviesSeriesRequest, linearParentalsetting, linearRefresh,
          linearRefreshData, linearRefreshEpgData, linearReportApp, linearSettings,
          linearShowhidearchive, linearSorting, linearSportsGuide, txtRequestType, txtrefrshwhat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
