/*
 * Gives typed access to the update dialog layout's message text and its remind-me and update
 * buttons. inflate builds the view tree and passes it to bind, which finds each child by id. bind
 * returns a full binding or throws a NullPointerException naming the first missing id.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

public final class VersionDialogBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final TextView btnRemindMe;
   @NonNull
   public final TextView btnUpdate;
   @NonNull
   public final TextView textMsg;

   public VersionDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRemindMe,
         @NonNull TextView btnUpdate, @NonNull TextView textMsg) {
      this.rootView = rootView;
      this.btnRemindMe = btnRemindMe;
      this.btnUpdate = btnUpdate;
      this.textMsg = textMsg;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the dialog root is left unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches; when attachToParent is true, parent must not be null, because
      // the view is added to it afterwards.
      View root = inflater.inflate(R.layout.dialog_version, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static VersionDialogBinding bind(@NonNull View rootView) {
      // Each lookup keeps its id so that a missing child view can be reported by name.
      int id;
      // A failed lookup breaks out with id still set, so if both btn_update and text_msg are
      // missing, only btn_update is reported.
      missingId: {
         id = R.id.btn_remind_me;
         TextView btnRemindMe = ViewBindings.findChildViewById(rootView, id);
         if (btnRemindMe == null) {
            break missingId;
         }

         id = R.id.btn_update;
         TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
         if (btnUpdate == null) {
            break missingId;
         }

         id = R.id.text_msg;
         TextView textMsg = ViewBindings.findChildViewById(rootView, id);
         if (textMsg == null) {
            break missingId;
         }

         // The root must be a FrameLayout, or this cast throws ClassCastException.
         return new VersionDialogBinding((FrameLayout) rootView, btnRemindMe, btnUpdate, textMsg);
      }
      // Only reachable through a break; the id is turned into its resource name for the error
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
