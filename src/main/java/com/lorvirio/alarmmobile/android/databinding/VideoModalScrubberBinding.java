/*
 * Wraps the modal scrubber layout, a FrameLayout whose single required child is a ScrubberSurface.
 * Both inflate overloads end in bind. bind fails with a NullPointerException naming the scrubber
 * id if that child is absent, and with a ClassCastException if the root is not a FrameLayout.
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
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.scrubber.ScrubberSurface;

public final class VideoModalScrubberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The lookup's result is assigned to this type without an explicit cast, so a view of another
   * class with id scrubber surfaces as a ClassCastException in bind.
   */
  @NonNull
  public final ScrubberSurface scrubber;

  private VideoModalScrubberBinding(@NonNull FrameLayout rootView, @NonNull ScrubberSurface scrubber) {
    this.rootView = rootView;
    this.scrubber = scrubber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoModalScrubberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModalScrubberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_modal_scrubber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModalScrubberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrubber;
      ScrubberSurface scrubber = ViewBindings.findChildViewById(rootView, id);
      if (scrubber == null) {
        break missingId;
      }

      return new VideoModalScrubberBinding((FrameLayout) rootView, scrubber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
