/*
 * Binds the series card layout, made of a container, logo and plus images, a title, a
 * rounded-corner wrapper and four text views, to typed fields. The only inflate overload adds the
 * layout's views into the given parent and then binds parent itself. rootView is therefore the
 * caller's parent, not a new view. bind searches for each required child in order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.libsdk.utils.SkyRoundCornerLayout;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.views.l19BtnTextView;

public final class NetflixCardViewBrowseVodSeriesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout cardViewBrowseChannelContainer;

  @NonNull
  public final ImageView cardViewChannelLogo;

  @NonNull
  public final ImageView cardViewChannelPlus;

  @NonNull
  public final ImageView cardViewChannelPlusBg;

  @NonNull
  public final l19BtnTextView cardViewChannelTitle;

  @NonNull
  public final SkyRoundCornerLayout skyCorner;

  @NonNull
  public final AppCompatTextView txtChannelLocation;

  @NonNull
  public final AppCompatTextView txtEpisodeDuration;

  @NonNull
  public final AppCompatTextView txtEpisodeName;

  @NonNull
  public final AppCompatTextView txtShowTitle;

  public NetflixCardViewBrowseVodSeriesBinding(@NonNull View rootView,
      @NonNull ConstraintLayout cardViewBrowseChannelContainer,
      @NonNull ImageView cardViewChannelLogo, @NonNull ImageView cardViewChannelPlus,
      @NonNull ImageView cardViewChannelPlusBg, @NonNull l19BtnTextView cardViewChannelTitle,
      @NonNull SkyRoundCornerLayout skyCorner, @NonNull AppCompatTextView txtChannelLocation,
      @NonNull AppCompatTextView txtEpisodeDuration, @NonNull AppCompatTextView txtEpisodeName,
      @NonNull AppCompatTextView txtShowTitle) {
    this.rootView = rootView;
    this.cardViewBrowseChannelContainer = cardViewBrowseChannelContainer;
    this.cardViewChannelLogo = cardViewChannelLogo;
    this.cardViewChannelPlus = cardViewChannelPlus;
    this.cardViewChannelPlusBg = cardViewChannelPlusBg;
    this.cardViewChannelTitle = cardViewChannelTitle;
    this.skyCorner = skyCorner;
    this.txtChannelLocation = txtChannelLocation;
    this.txtEpisodeDuration = txtEpisodeDuration;
    this.txtEpisodeName = txtEpisodeName;
    this.txtShowTitle = txtShowTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetflixCardViewBrowseVodSeriesBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a
    // NullPointerException before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so no separate addView is needed.
    inflater.inflate(R.layout.netflix_card_view_browse_vod_series, parent);
    // Binding parent means the child lookups search parent's whole subtree, so other views in
    // parent with the same ids could be found instead of the card's own.
    return bind(parent);
  }

  @NonNull
  public static NetflixCardViewBrowseVodSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every step assigns id before its search, so after a break id names the view that was
    // missing.
    missingId: {
      id = R.id.card_view_browse_channel_container;
      ConstraintLayout cardViewBrowseChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBrowseChannelContainer == null) {
        break missingId;
      }

      id = R.id.card_view_channel_logo;
      ImageView cardViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelLogo == null) {
        break missingId;
      }

      id = R.id.card_view_channel_plus;
      ImageView cardViewChannelPlus = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelPlus == null) {
        break missingId;
      }

      id = R.id.card_view_channel_plus_bg;
      ImageView cardViewChannelPlusBg = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelPlusBg == null) {
        break missingId;
      }

      id = R.id.card_view_channel_title;
      // l19BtnTextView is the app's own view class; the lookup returns it typed as declared.
      l19BtnTextView cardViewChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelTitle == null) {
        break missingId;
      }

      // The rounded-corner wrapper comes from the libsdk utils package and must exist in the
      // layout like every other child here.
      id = R.id.skyCorner;
      SkyRoundCornerLayout skyCorner = ViewBindings.findChildViewById(rootView, id);
      if (skyCorner == null) {
        break missingId;
      }

      id = R.id.txtChannelLocation;
      AppCompatTextView txtChannelLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelLocation == null) {
        break missingId;
      }

      id = R.id.txtEpisodeDuration;
      AppCompatTextView txtEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDuration == null) {
        break missingId;
      }

      id = R.id.txtEpisodeName;
      AppCompatTextView txtEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeName == null) {
        break missingId;
      }

      id = R.id.txtShowTitle;
      AppCompatTextView txtShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtShowTitle == null) {
        break missingId;
      }

      // No cast is needed here, unlike the other bindings, because the root is stored as a plain
      // View.
      return new NetflixCardViewBrowseVodSeriesBinding(rootView, cardViewBrowseChannelContainer,
          cardViewChannelLogo, cardViewChannelPlus, cardViewChannelPlusBg, cardViewChannelTitle,
          skyCorner, txtChannelLocation, txtEpisodeDuration, txtEpisodeName, txtShowTitle);
    }
    // The full resource name is put into the exception message, so a layout missing any of the ten
    // children fails at bind time rather than later on use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
