/*
 * Binds a thumbnail cell with a ConstraintLayout root to its image and its BrandedProgressBar.
 * inflate builds the cell from its layout resource and passes the result to bind. bind finds both
 * children by id, image first, and throws naming whichever one is missing first.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class AlarmAssessmentThumbnailHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView timelineEventThumbnail;

  @NonNull
  public final BrandedProgressBar timelineEventThumbnailProgressBar;

  /**
   * Private; bind supplies both children only after each was found, so neither field is null.
   */
  private AlarmAssessmentThumbnailHolderBinding(@NonNull ConstraintLayout rootView,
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
  public static AlarmAssessmentThumbnailHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell's own root, which bind expects;
    // parent, when given, supplies its layout parameters.
    View root = inflater.inflate(R.layout.alarm_assessment_thumbnail_holder, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAssessmentThumbnailHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // If the image is found but the progress bar is not, id holds
    // R.id.timeline_event_thumbnail_progress_bar at the break, and that name appears in the thrown
    // message.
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

      return new AlarmAssessmentThumbnailHolderBinding((ConstraintLayout) rootView, timelineEventThumbnail,
          timelineEventThumbnailProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
