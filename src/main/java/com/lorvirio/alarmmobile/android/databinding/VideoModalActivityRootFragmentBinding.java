/*
 * Binds the root layout of the video activity modal: a ConstraintLayout holding three frame
 * containers, for the player, the scrubber and the timeline history, plus an optional guideline.
 * bind requires the three containers and throws naming the first missing one. It treats the
 * guideline as optional, so the same binding accepts layouts with or without it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class VideoModalActivityRootFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with id guideline; check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final FrameLayout scrubberContainer;

  @NonNull
  public final FrameLayout timelineHistoryContainer;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  private VideoModalActivityRootFragmentBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline guideline, @NonNull FrameLayout scrubberContainer, @NonNull FrameLayout timelineHistoryContainer, @NonNull FrameLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.scrubberContainer = scrubberContainer;
    this.timelineHistoryContainer = timelineHistoryContainer;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoModalActivityRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModalActivityRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so inflate returns the layout's own root, and that
    // returned root is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.video_modal_activity_root_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModalActivityRootFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline lookup does not set id and is never null-checked, so its absence neither
      // breaks out of the block nor appears in the exception message.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.scrubber_container;
      FrameLayout scrubberContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrubberContainer == null) {
        break missingId;
      }

      id = R.id.timeline_history_container;
      FrameLayout timelineHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineHistoryContainer == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      return new VideoModalActivityRootFragmentBinding((ConstraintLayout) rootView, guideline, scrubberContainer, timelineHistoryContainer, videoPlayerContainer);
    }
    // Reached only through a break, when id holds the container id whose lookup returned null, for
    // example scrubber_container if that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
