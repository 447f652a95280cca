/*
 * Gives typed access to the views of the EPG channel card layout: a channel icon, favourite, lock
 * and record icons, two inner LinearLayouts and the channel name text. inflate builds the view
 * tree and passes it to bind, which finds each child by id and wraps them all with the root. bind
 * either returns a binding with every view filled in or throws a NullPointerException naming the
 * first id it could not find.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * Each field is final and set once, so a binding always points at the same views for its whole
 * life.
 */
public final class EpgCardViewBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final ImageView epgChannelIcon;
   @NonNull
   public final ImageView epgImgFav;
   @NonNull
   public final ImageView epgImgLock;
   @NonNull
   public final ImageView epgImgRec;
   @NonNull
   public final LinearLayout horizontalRelativeView;
   @NonNull
   public final LinearLayout llEpgChannelView;
   @NonNull
   public final TextView textChannelName;

   public EpgCardViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView epgChannelIcon,
         @NonNull ImageView epgImgFav, @NonNull ImageView epgImgLock, @NonNull ImageView epgImgRec,
         @NonNull LinearLayout horizontalRelativeView, @NonNull LinearLayout llEpgChannelView,
         @NonNull TextView textChannelName) {
      this.rootView = rootView;
      this.epgChannelIcon = epgChannelIcon;
      this.epgImgFav = epgImgFav;
      this.epgImgLock = epgImgLock;
      this.epgImgRec = epgImgRec;
      this.horizontalRelativeView = horizontalRelativeView;
      this.llEpgChannelView = llEpgChannelView;
      this.textChannelName = textChannelName;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static EpgCardViewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the card is left unattached and has no container layout
      // params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static EpgCardViewBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches; when attachToParent is true the view is added to parent
      // afterwards, so parent must be non-null in that case.
      View root = inflater.inflate(R.layout.layout_epg_cardview_tvos, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static EpgCardViewBinding bind(@NonNull View rootView) {
      // Each lookup keeps its id so that a missing child view can be reported by name.
      int id;
      // The labeled block lets each null check jump straight to the error path while id still
      // holds the failing id. Lookups run in this order; for example, if epg_img_lock and
      // text_channel_name are both absent, the exception names only epg_img_lock.
      missingId: {
         id = R.id.epg_channel_icon;
         ImageView epgChannelIcon = ViewBindings.findChildViewById(rootView, id);
         if (epgChannelIcon == null) {
            break missingId;
         }

         id = R.id.epg_img_fav;
         ImageView epgImgFav = ViewBindings.findChildViewById(rootView, id);
         if (epgImgFav == null) {
            break missingId;
         }

         id = R.id.epg_img_lock;
         ImageView epgImgLock = ViewBindings.findChildViewById(rootView, id);
         if (epgImgLock == null) {
            break missingId;
         }

         id = R.id.epg_img_rec;
         ImageView epgImgRec = ViewBindings.findChildViewById(rootView, id);
         if (epgImgRec == null) {
            break missingId;
         }

         id = R.id.horizontal_relative_view;
         // The id names a horizontal relative view, but the lookup expects a LinearLayout and
         // stores it as one.
         LinearLayout horizontalRelativeView = ViewBindings.findChildViewById(rootView, id);
         if (horizontalRelativeView == null) {
            break missingId;
         }

         id = R.id.ll_epg_channel_view;
         LinearLayout llEpgChannelView = ViewBindings.findChildViewById(rootView, id);
         if (llEpgChannelView == null) {
            break missingId;
         }

         id = R.id.text_channel_name;
         TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
         if (textChannelName == null) {
            break missingId;
         }

         // The root view must be a LinearLayout, or this cast throws ClassCastException.
         return new EpgCardViewBinding((LinearLayout) rootView, epgChannelIcon, epgImgFav,
             epgImgLock, epgImgRec, horizontalRelativeView, llEpgChannelView, textChannelName);
      }
      // Reached only after a break, so id is the missing view; getResourceName turns it into a
      // readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
