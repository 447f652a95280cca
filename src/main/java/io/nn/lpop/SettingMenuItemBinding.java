/*
 * Binds the list_item_setting_menu row: a ConstraintLayout root with an ImageView and a TextView.
 * inflate produces the row and calls bind, which reads both children by id and builds the binding.
 * bind may also be given a row inflated elsewhere. No id lookup is made for frameVod, since it is
 * the root view itself.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class SettingMenuItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameVod;

  @NonNull
  public final ImageView ivSettingImage;

  @NonNull
  public final TextView txtSettingName;

  public SettingMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameVod, @NonNull ImageView ivSettingImage,
      @NonNull TextView txtSettingName) {
    this.rootView = rootView;
    this.frameVod = frameVod;
    this.ivSettingImage = ivSettingImage;
    this.txtSettingName = txtSettingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frameVod is the root cast to ConstraintLayout, so frameVod and rootView are the same
      // object. A root of any other type fails here with ClassCastException before any lookup
      // runs.
      ConstraintLayout frameVod = (ConstraintLayout) rootView;
      id = R.id.iv_setting_image;
      // The image is checked before the name, so if both are missing the exception reports
      // iv_setting_image.
      ImageView ivSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingImage == null) {
        break missingId;
      }
      id = R.id.txt_setting_name;
      TextView txtSettingName = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingName == null) {
        break missingId;
      }

      return new SettingMenuItemBinding((ConstraintLayout) rootView, frameVod,
          ivSettingImage, txtSettingName);
    }
    // id still holds the id of the lookup that failed, and this turns it into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and then added by hand, so attachToParent true requires a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
