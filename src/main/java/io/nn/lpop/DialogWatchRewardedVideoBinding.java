/*
 * Binds the rewarded-video dialog layout, with a cancel and a watch button and two text views, to
 * typed fields. inflate always ends in bind, which searches the root for each required child in
 * order and throws a NullPointerException naming the first id it cannot find. Ids come from both
 * the imported vlcplayer R class and the qualified player R class.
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

import com.fof.android.vlcplayer.R;

public final class DialogWatchRewardedVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnWatch;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textReward;

  public DialogWatchRewardedVideoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnWatch, @NonNull TextView textHeader,
      @NonNull TextView textReward) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWatch = btnWatch;
    this.textHeader = textHeader;
    this.textReward = textReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchRewardedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchRewardedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout params come from parent; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(com.premium.services.player.R.layout.dialog_watch_rewarded_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchRewardedVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the absent view.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.btn_watch;
      TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = com.premium.services.player.R.id.text_reward;
      TextView textReward = ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new DialogWatchRewardedVideoBinding((FrameLayout) rootView, btnCancel, btnWatch,
          textHeader, textReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
