/*
 * Binds the replay overlay of the video modal: bind looks up a replay button, a background view, a
 * group of replay elements and two text views in order. It stops at the first one that is absent
 * and throws with that view's resource name. There is no inflate method, so the caller must
 * already hold a view tree from this layout and pass its root to bind. The root is kept as a plain
 * View and is never cast.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoModalRestartLayoutBinding implements ViewBinding {
  /**
   * Plain View, not a ConstraintLayout, so bind accepts any root type and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlarmButton btnReplayButton;

  @NonNull
  public final View replayBackground;

  /**
   * A ConstraintLayout Group; setting its visibility shows or hides the replay views it references
   * together.
   */
  @NonNull
  public final Group replayLayoutElements;

  @NonNull
  public final AlarmTextView timeoutInfo;

  @NonNull
  public final AlarmTextView txtScrubberSeekTimeReplay;

  private VideoModalRestartLayoutBinding(@NonNull View rootView,
      @NonNull AlarmButton btnReplayButton, @NonNull View replayBackground,
      @NonNull Group replayLayoutElements, @NonNull AlarmTextView timeoutInfo,
      @NonNull AlarmTextView txtScrubberSeekTimeReplay) {
    this.rootView = rootView;
    this.btnReplayButton = btnReplayButton;
    this.replayBackground = replayBackground;
    this.replayLayoutElements = replayLayoutElements;
    this.timeoutInfo = timeoutInfo;
    this.txtScrubberSeekTimeReplay = txtScrubberSeekTimeReplay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * All five lookups are required; none is optional, so any absent id ends in the exception below.
   */
  @NonNull
  public static VideoModalRestartLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: the first id in this sequence that has no view is the one
      // reported.
      id = R.id.btn_replay_button;
      AlarmButton btnReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (btnReplayButton == null) {
        break missingId;
      }

      id = R.id.replay_background;
      View replayBackground = ViewBindings.findChildViewById(rootView, id);
      if (replayBackground == null) {
        break missingId;
      }

      id = R.id.replay_layout_elements;
      Group replayLayoutElements = ViewBindings.findChildViewById(rootView, id);
      if (replayLayoutElements == null) {
        break missingId;
      }

      id = R.id.timeout_info;
      AlarmTextView timeoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeoutInfo == null) {
        break missingId;
      }

      id = R.id.txt_scrubber_seek_time_replay;
      AlarmTextView txtScrubberSeekTimeReplay = ViewBindings.findChildViewById(rootView, id);
      if (txtScrubberSeekTimeReplay == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null.
      return new VideoModalRestartLayoutBinding(rootView, btnReplayButton, replayBackground,
          replayLayoutElements, timeoutInfo, txtScrubberSeekTimeReplay);
    }
    // id still holds the id of the failed lookup; its full resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
