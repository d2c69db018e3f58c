/*
 * Binds a thumbnail holder: an ImageView for the thumbnail and a BrandedProgressBar, both under a
 * ConstraintLayout root. Besides standalone use, bind is called by the saved-clip and single-event
 * content bindings on their thumbnail child. Any view used there must therefore supply both ids
 * and have a ConstraintLayout root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class TimelineThumbnailHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView timelineEventThumbnail;

  @NonNull
  public final BrandedProgressBar timelineEventThumbnailProgressBar;

  private TimelineThumbnailHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView timelineEventThumbnail,
      @NonNull BrandedProgressBar timelineEventThumbnailProgressBar) {
    this.rootView = rootView;
    this.timelineEventThumbnail = timelineEventThumbnail;
    this.timelineEventThumbnailProgressBar = timelineEventThumbnailProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineThumbnailHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id still holding the missing
    // view's id.
    missingId: {
      id = R.id.timeline_event_thumbnail;
      ImageView timelineEventThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (timelineEventThumbnail == null) {
        break missingId;
      }

      id = R.id.timeline_event_thumbnail_progress_bar;
      BrandedProgressBar timelineEventThumbnailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timelineEventThumbnailProgressBar == null) {
        break missingId;
      }

      // The cast runs after both children are found. When this binding is nested, a
      // non-ConstraintLayout thumbnail view throws ClassCastException from inside the outer bind.
      return new TimelineThumbnailHolderBinding((ConstraintLayout) rootView,
          timelineEventThumbnail, timelineEventThumbnailProgressBar);
    }
    // If the image is found but the progress bar is not, id is
    // R.id.timeline_event_thumbnail_progress_bar, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
