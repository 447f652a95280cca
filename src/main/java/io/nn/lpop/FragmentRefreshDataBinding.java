/*
 * Binds the refresh-data fragment layout: a RelativeLayout root with six SplashSubBtnTextView
 * children that are found by id and held in final public fields. inflate loads the layout and
 * passes its root to bind. bind finds the six views in a fixed order and throws if any is absent;
 * otherwise it builds the binding. The constructor parameters follow the layout ids while the
 * fields use other names, so clearAllText holds the view with id text_clearall, and likewise for
 * the rest.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.views.SplashSubBtnTextView;

public final class FragmentRefreshDataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SplashSubBtnTextView clearAllText;

  @NonNull
  public final SplashSubBtnTextView clearLiveTvText;

  @NonNull
  public final SplashSubBtnTextView clearLiveTv247Text;

  @NonNull
  public final SplashSubBtnTextView clearMovieText;

  @NonNull
  public final SplashSubBtnTextView clearSeriesText;

  @NonNull
  public final SplashSubBtnTextView clearTvGuideText;

  /**
   * Parameter order is the contract: bind passes views in id order (text_clearall,
   * text_clearlivetv, text_clearlivetv247, text_clearmovie, text_clearseries, text_cleartvguide)
   * and they are stored in that same order. All six share one type, so swapping two arguments
   * would compile and silently swap fields.
   */
  public FragmentRefreshDataBinding(@NonNull RelativeLayout rootView,
      @NonNull SplashSubBtnTextView textClearall, @NonNull SplashSubBtnTextView textClearlivetv,
      @NonNull SplashSubBtnTextView textClearlivetv247,
      @NonNull SplashSubBtnTextView textClearmovie, @NonNull SplashSubBtnTextView textClearseries,
      @NonNull SplashSubBtnTextView textCleartvguide) {
    this.root = rootView;
    this.clearAllText = textClearall;
    this.clearLiveTvText = textClearlivetv;
    this.clearLiveTv247Text = textClearlivetv247;
    this.clearMovieText = textClearmovie;
    this.clearSeriesText = textClearseries;
    this.clearTvGuideText = textCleartvguide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRefreshDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned. It is added to parent by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_refresh_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id assigned just before each lookup is what the error message reports. If several views
    // are absent, only the first in this order is named.
    missingId: {
      id = R.id.text_clearall;
      SplashSubBtnTextView textClearall = ViewBindings.findChildViewById(rootView, id);
      if (textClearall == null) {
        break missingId;
      }

      id = R.id.text_clearlivetv;
      SplashSubBtnTextView textClearlivetv = ViewBindings.findChildViewById(rootView, id);
      if (textClearlivetv == null) {
        break missingId;
      }

      id = R.id.text_clearlivetv247;
      SplashSubBtnTextView textClearlivetv247 = ViewBindings.findChildViewById(rootView, id);
      if (textClearlivetv247 == null) {
        break missingId;
      }

      id = R.id.text_clearmovie;
      SplashSubBtnTextView textClearmovie = ViewBindings.findChildViewById(rootView, id);
      if (textClearmovie == null) {
        break missingId;
      }

      id = R.id.text_clearseries;
      SplashSubBtnTextView textClearseries = ViewBindings.findChildViewById(rootView, id);
      if (textClearseries == null) {
        break missingId;
      }

      id = R.id.text_cleartvguide;
      SplashSubBtnTextView textCleartvguide = ViewBindings.findChildViewById(rootView, id);
      if (textCleartvguide == null) {
        break missingId;
      }

      // Only reached when all six views are found; a root that is not a RelativeLayout makes the
      // cast throw ClassCastException.
      return new FragmentRefreshDataBinding((RelativeLayout) rootView, textClearall,
          textClearlivetv, textClearlivetv247, textClearmovie, textClearseries, textCleartvguide);
    }
    // Builds the message from the resource name of the missing id, for example the entry for
    // text_clearmovie if that was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
