/*
 * Binds a content browser layout whose ConstraintLayout root holds a leanback BrowseFrameLayout
 * for rows and two Guideline views. inflate creates the tree and calls bind. bind finds the three
 * children by ID in order, then reuses the root as mainFrame rather than looking it up. The
 * resulting instance holds the root twice, as rootView and mainFrame, so changes made through
 * either field affect the same view.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

@SuppressWarnings("All")
public final class NetflixContentBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseRowContainer;

  @NonNull
  public final Guideline frameMidGuideline;

  @NonNull
  public final Guideline frameOverlapGuideline;

  @NonNull
  public final ConstraintLayout mainFrame;

  public NetflixContentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrowseFrameLayout browseRowContainer, @NonNull Guideline frameMidGuideline,
      @NonNull Guideline frameOverlapGuideline, @NonNull ConstraintLayout mainFrame) {
    this.rootView = rootView;
    this.browseRowContainer = browseRowContainer;
    this.frameMidGuideline = frameMidGuideline;
    this.frameOverlapGuideline = frameOverlapGuideline;
    this.mainFrame = mainFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetflixContentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetflixContentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the addView below is the
    // only attach and layout parameters still come from the parent.
    View root = inflater.inflate(R.layout.netflix_content_browser_layout_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetflixContentBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines are required like any other child, so a layout missing either one throws even
      // though a Guideline only positions other views.
      id = R.id.browse_row_container;
      BrowseFrameLayout browseRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (browseRowContainer == null) {
        break missingId;
      }

      id = R.id.frame_mid_guideline;
      Guideline frameMidGuideline = ViewBindings.findChildViewById(rootView, id);
      if (frameMidGuideline == null) {
        break missingId;
      }

      id = R.id.frame_overlap_guideline;
      Guideline frameOverlapGuideline = ViewBindings.findChildViewById(rootView, id);
      if (frameOverlapGuideline == null) {
        break missingId;
      }

      // mainFrame is the root cast again, not a separate child. Because this cast comes after the
      // three lookups, a missing child is reported before a root of the wrong type can throw a
      // ClassCastException here.
      ConstraintLayout mainFrame = (ConstraintLayout) rootView;

      return new NetflixContentBrowserBinding((ConstraintLayout) rootView, browseRowContainer,
          frameMidGuideline, frameOverlapGuideline, mainFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
