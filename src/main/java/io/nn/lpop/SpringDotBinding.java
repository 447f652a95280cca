/*
 * Binds a RelativeLayout holding a single image view, the dot, to a typed field. inflate builds
 * the tree and bind resolves the dot by ID or throws with its resource name.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * Backing binding for {@code spring_dot_layout.xml}.
 */
public final class SpringDotBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView dot;

  public SpringDotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dot) {
    this.rootView = rootView;
    this.dot = dot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpringDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpringDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.spring_dot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpringDotBinding bind(@NonNull View rootView) {
    // With only one required view, a plain null check does the job of a labeled block; the cast
    // below still requires the root to be a RelativeLayout.
    int id = R.id.spring_dot;
    ImageView dot = ViewBindings.findChildViewById(rootView, id);
    if (dot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SpringDotBinding((RelativeLayout) rootView, dot);
  }
}
