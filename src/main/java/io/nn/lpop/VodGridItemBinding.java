/*
 * Binds the vod_grid_layout grid cell: a RelativeLayout root containing a card, a poster area,
 * several status images, a bottom bar and two text views. Callers inflate through the overloads or
 * bind an existing root, such as one that was inflated earlier. bind checks eleven child IDs in
 * sequence and stops at the first one absent. frameVod is not looked up but is the root cast, so
 * frameVod and rootView are the same object. Every field is final and set once, so binding a root
 * again produces a new instance.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

@SuppressWarnings("All")
public final class VodGridItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flWatched;

  @NonNull
  public final RelativeLayout frameVod;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView ivRecentWatch;

  @NonNull
  public final ImageView layoutVideoOfTheDay;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final RelativeLayout rlMoviePoster;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  /**
   * Thirteen views arrive in the order bind passes them. Swapping two of the same type, such as
   * the ImageViews, would compile yet wire the wrong views.
   */
  public VodGridItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flwatched, @NonNull RelativeLayout frameVod,
      @NonNull ImageView imgFavourite, @NonNull ImageView imgLock, @NonNull ImageView ivRecentWatch,
      @NonNull ImageView layoutVideoOfTheDay, @NonNull LinearLayout linearBottom,
      @NonNull ImageView mediaImage, @NonNull RelativeLayout rlMoviePoster,
      @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flWatched = flwatched;
    this.frameVod = frameVod;
    this.imgFavourite = imgFavourite;
    this.imgLock = imgLock;
    this.ivRecentWatch = ivRecentWatch;
    this.layoutVideoOfTheDay = layoutVideoOfTheDay;
    this.linearBottom = linearBottom;
    this.mediaImage = mediaImage;
    this.rlMoviePoster = rlMoviePoster;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vod_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flwatched;
      FrameLayout flWatched = ViewBindings.findChildViewById(rootView, id);
      if (flWatched == null) {
        break missingId;
      }

      // The root doubles as frameVod. This cast sits between lookups, so a root that is not a
      // RelativeLayout throws a ClassCastException once card_view and flwatched are found, before
      // any later ID is checked.
      RelativeLayout frameVod = (RelativeLayout) rootView;

      id = R.id.img_favourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.iv_recent_watch;
      ImageView ivRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentWatch == null) {
        break missingId;
      }

      // This ID is bound as an ImageView, so the view carrying it must be an ImageView or a
      // subclass, or the assignment from the generic lookup throws.
      id = R.id.layoutVideoOfTheDay;
      ImageView layoutVideoOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoOfTheDay == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.rl_movie_poster;
      RelativeLayout rlMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (rlMoviePoster == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded. The root is cast again here for rootView,
      // alongside the earlier frameVod cast of the same object.
      return new VodGridItemBinding((RelativeLayout) rootView, cardView, flWatched, frameVod, imgFavourite, imgLock, ivRecentWatch, layoutVideoOfTheDay, linearBottom, mediaImage, rlMoviePoster, textDescription, textName);
    }
    // id still holds the ID of the failed lookup. For example, with media_image absent the message
    // ends in its resource name, and rl_movie_poster onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
