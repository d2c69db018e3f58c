/*
 * Binds the playback-speed spinner layout, a FrameLayout around one AlarmTextView showing the
 * speed. Both inflate overloads funnel into bind, which returns a holder only when that text view
 * is found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoPlayerSpinnerPlaybackSpeedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed by this binding, looked up by id txt_playback_speed.
   */
  @NonNull
  public final AlarmTextView txtPlaybackSpeed;

  private VideoPlayerSpinnerPlaybackSpeedLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AlarmTextView txtPlaybackSpeed) {
    this.rootView = rootView;
    this.txtPlaybackSpeed = txtPlaybackSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerSpinnerPlaybackSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerSpinnerPlaybackSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_spinner_playback_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerSpinnerPlaybackSpeedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single required child, the block can break only for txt_playback_speed, so the
    // exception always names that id.
    missingId: {
      id = R.id.txt_playback_speed;
      AlarmTextView txtPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaybackSpeed == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException, after the child has
      // already been found.
      return new VideoPlayerSpinnerPlaybackSpeedLayoutBinding((FrameLayout) rootView, txtPlaybackSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
