/*
 * Binds a playback control bar whose root is a LinearLayout to its media controls: play, pause,
 * previous, next, rewind and fast-forward buttons, position and duration texts, and a progress
 * SeekBar. inflate builds the bar from its layout and passes it to bind, which looks up the nine
 * children in a fixed order and throws naming the first missing id. Ids for the play, pause,
 * position, duration and progress views come from the ExoPlayer UI library's R class and the other
 * four from the app's own R, so the layout must use those exact ids. The root is exposed twice,
 * through getRoot and as alarmPlaybackControlView.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class AlarmPlaybackControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the one root view for each.
   */
  @NonNull
  public final LinearLayout alarmPlaybackControlView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  /**
   * Private; bind passes it only views it found, so every field is non-null.
   */
  private AlarmPlaybackControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmPlaybackControlView, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoNext, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition, @NonNull ImageButton exoPrev,
      @NonNull SeekBar exoProgress, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.alarmPlaybackControlView = alarmPlaybackControlView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the bar's own root, which bind needs; parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.alarm_playback_control_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmPlaybackControlViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Lookups interleave the two R classes in field order, and whichever fails first stops the
    // rest. If exo_pause is missing, id holds the ExoPlayer R value for it at the break, and
    // exo_play and the later controls are never searched for.
    missingId: {
      id = com.google.android.exoplayer2.ui.R.id.exo_duration;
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

      id = com.google.android.exoplayer2.ui.R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.ui.R.id.exo_progress;
      SeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // The control view field is the root itself, so it is cast rather than looked up among the
      // children.
      LinearLayout alarmPlaybackControlView = (LinearLayout) rootView;

      return new AlarmPlaybackControlViewBinding((LinearLayout) rootView, alarmPlaybackControlView,
          exoDuration, exoFfwd, exoNext, exoPause, exoPlay, exoPosition, exoPrev, exoProgress,
          exoRew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
