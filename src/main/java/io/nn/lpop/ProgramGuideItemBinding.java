/*
 * Holds typed references to a progress bar and a title text view, found by id under a root view,
 * for one program guide item. The static inflate method inflates the item layout into the given
 * parent and then binds against that parent. The bind method looks up each child and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class ProgramGuideItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  public ProgramGuideItemBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, and the exception message is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the layout to parent, and the binding is then built on parent itself, so
    // getRoot returns the parent rather than the inflated layout's own top view.
    inflater.inflate(R.layout.programguide_item_program, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgramGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break it names the absent view; progress
    // is checked before title, so if both are missing only progress is reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.fof.android.vlcplayer.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ProgramGuideItemBinding(rootView, progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
