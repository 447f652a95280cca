/*
 * Binds the playback control layout to typed fields: two text labels for duration and position,
 * eight image buttons for transport, repeat and shuffle, and a plain view used as a progress
 * placeholder. inflate creates the tree and passes it to bind. bind resolves all eleven children
 * by ID in a fixed order and either builds the binding or throws naming the first ID not found.
 * Every view is required, so a layout without, for example, the shuffle button cannot be bound.
 */
package io.nn.lpop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.premium.services.player.R;

/**
 * Backing binding for {@code exo_playback_control_view.xml}.
 */
public final class PlaybackControlBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so a root of another type fails
   * with a ClassCastException, but only after all eleven lookups succeed.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView duration;

  @NonNull public final ImageButton fastForward;

  @NonNull public final ImageButton next;

  @NonNull public final ImageButton pause;

  @NonNull public final ImageButton play;

  @NonNull public final TextView position;

  @NonNull public final ImageButton previous;

  /**
   * Typed as a plain View, so any widget carrying this ID satisfies the lookup; code that needs a
   * specific type must cast it itself.
   */
  @NonNull public final View progressPlaceholder;

  @NonNull public final ImageButton repeatToggle;

  @NonNull public final ImageButton rewind;

  @NonNull public final ImageButton shuffle;

  public PlaybackControlBinding(@NonNull LinearLayout rootView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoNext, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull View exoProgressPlaceholder, @NonNull ImageButton exoRepeatToggle,
      @NonNull ImageButton exoRew, @NonNull ImageButton exoShuffle) {
    this.rootView = rootView;
    this.duration = exoDuration;
    this.fastForward = exoFfwd;
    this.next = exoNext;
    this.pause = exoPause;
    this.play = exoPlay;
    this.position = exoPosition;
    this.previous = exoPrev;
    this.progressPlaceholder = exoProgressPlaceholder;
    this.repeatToggle = exoRepeatToggle;
    this.rewind = exoRew;
    this.shuffle = exoShuffle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the control view detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception reports the view that failed. For example,
    // if only exo_rew is absent, the first nine lookups (duration through repeat toggle) succeed
    // and the tenth breaks with id equal to R.id.exo_rew. exo_shuffle is then never checked.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_repeat_toggle;
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, id);
      if (exoRepeatToggle == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_shuffle;
      ImageButton exoShuffle = ViewBindings.findChildViewById(rootView, id);
      if (exoShuffle == null) {
        break missingId;
      }

      return new PlaybackControlBinding((LinearLayout) rootView, exoDuration, exoFfwd, exoNext,
          exoPause, exoPlay, exoPosition, exoPrev, exoProgressPlaceholder, exoRepeatToggle, exoRew,
          exoShuffle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
