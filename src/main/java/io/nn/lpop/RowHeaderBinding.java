/*
 * Binds the lb_row_header layout used for a row heading: a LinearLayout root holding a favourite
 * indicator image, a leanback RowHeaderView and an AppCompatTextView description. The inflate
 * overloads build the view tree and delegate to bind, which requires all three children and
 * otherwise throws with the missing ID's resource name.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.leanback.widget.RowHeaderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

@SuppressWarnings("All")
public final class RowHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavIndicator;

  @NonNull
  public final RowHeaderView rowHeader;

  @NonNull
  public final AppCompatTextView rowHeaderDescription;

  public RowHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFavIndicator,
      @NonNull RowHeaderView rowHeader, @NonNull AppCompatTextView rowHeaderDescription) {
    this.rootView = rootView;
    this.ivFavIndicator = ivFavIndicator;
    this.rowHeader = rowHeader;
    this.rowHeaderDescription = rowHeaderDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each null test, so even a failure on this first lookup reports the right
      // name.
      id = R.id.ivFavIndicator;
      ImageView ivFavIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivFavIndicator == null) {
        break missingId;
      }

      id = R.id.row_header;
      RowHeaderView rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.row_header_description;
      AppCompatTextView rowHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderDescription == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, which is what keeps the @NonNull
      // fields true. The root must be a LinearLayout or the cast throws.
      return new RowHeaderBinding((LinearLayout) rootView, ivFavIndicator, rowHeader,
          rowHeaderDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
