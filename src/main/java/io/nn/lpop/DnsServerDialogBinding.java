/*
 * Gives typed access to the views of the DNS server dialog layout. inflate turns the layout into a
 * view tree and passes it to bind. bind looks up five child views by id and wraps them, with the
 * root, in one object whose fields never change. If a lookup fails, bind throws a
 * NullPointerException naming the missing id, so a caller gets either a complete binding or an
 * exception.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * Holds the root FrameLayout, the inner frame, the list and three text views, each set once by the
 * constructor.
 */
public final class DnsServerDialogBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final FrameLayout frameSp;
   @NonNull
   public final RecyclerView recyclerSf;
   @NonNull
   public final TextView spBtnCancel;
   @NonNull
   public final TextView spBtnOk;
   @NonNull
   public final TextView titleText;

   public DnsServerDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameSp,
         @NonNull RecyclerView recyclerSf, @NonNull TextView spBtnCancel, @NonNull TextView spBtnOk,
         @NonNull TextView txttitlename) {
      this.rootView = rootView;
      this.frameSp = frameSp;
      this.recyclerSf = recyclerSf;
      this.spBtnCancel = spBtnCancel;
      this.spBtnOk = spBtnOk;
      this.titleText = txttitlename;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DnsServerDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DnsServerDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates detached and then attaches with one explicit addView call; when
      // attachToParent is true, the parent must not be null.
      View root = inflater.inflate(R.layout.dialog_dnsserver, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DnsServerDialogBinding bind(@NonNull View rootView) {
      // Each lookup keeps its id so that a missing child view can be reported by name.
      int id;
      // Any failed lookup breaks out of this labeled block with id still holding the id that
      // failed. Ids are checked in this order, so if recycler_sf and sp_btn_ok are both missing,
      // only recycler_sf is reported.
      missingId: {
         id = R.id.frame_sp;
         FrameLayout frameSp = ViewBindings.findChildViewById(rootView, id);
         if (frameSp == null) {
            break missingId;
         }

         id = R.id.recycler_sf;
         RecyclerView recyclerSf = ViewBindings.findChildViewById(rootView, id);
         if (recyclerSf == null) {
            break missingId;
         }

         id = R.id.sp_btn_cancel;
         TextView spBtnCancel = ViewBindings.findChildViewById(rootView, id);
         if (spBtnCancel == null) {
            break missingId;
         }

         id = R.id.sp_btn_ok;
         TextView spBtnOk = ViewBindings.findChildViewById(rootView, id);
         if (spBtnOk == null) {
            break missingId;
         }

         id = R.id.txttitlename;
         TextView titleText = ViewBindings.findChildViewById(rootView, id);
         if (titleText == null) {
            break missingId;
         }

         // The root must itself be a FrameLayout, or this cast throws ClassCastException.
         return new DnsServerDialogBinding((FrameLayout) rootView, frameSp, recyclerSf, spBtnCancel,
             spBtnOk, titleText);
      }
      // Reached only through a break, so id is the first missing view; it is turned into its full
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
