/*
 * Holds typed references to the collapsed header of a multiple-events timeline entry: a
 * ConstraintLayout root, a LinearLayout icon container and two TextViews. bind takes an already
 * inflated view, looks up each child by id in a fixed order, and either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineMultipleEventsCollapsedHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout timelineMultipleEventsIconContainer;

  @NonNull
  public final TextView timelineMultipleEventsOverflow;

  @NonNull
  public final TextView timelineMultipleEventsTime;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it does so only
   * after every lookup has succeeded.
   */
  private TimelineMultipleEventsCollapsedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout timelineMultipleEventsIconContainer,
      @NonNull TextView timelineMultipleEventsOverflow, @NonNull TextView timelineMultipleEventsTime) {
    this.rootView = rootView;
    this.timelineMultipleEventsIconContainer = timelineMultipleEventsIconContainer;
    this.timelineMultipleEventsOverflow = timelineMultipleEventsOverflow;
    this.timelineMultipleEventsTime = timelineMultipleEventsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMultipleEventsCollapsedHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, skipping the
    // return, and id still holds the failed lookup's id.
    missingId: {
      id = R.id.timeline_multiple_events_icon_container;
      LinearLayout timelineMultipleEventsIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsIconContainer == null) {
        break missingId;
      }

      id = R.id.timeline_multiple_events_overflow;
      TextView timelineMultipleEventsOverflow = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsOverflow == null) {
        break missingId;
      }

      id = R.id.timeline_multiple_events_time;
      TextView timelineMultipleEventsTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children are found, so a missing
      // child is reported before a root of the wrong type, which would throw ClassCastException.
      return new TimelineMultipleEventsCollapsedHeaderBinding((ConstraintLayout) rootView,
          timelineMultipleEventsIconContainer, timelineMultipleEventsOverflow,
          timelineMultipleEventsTime);
    }
    // For example, if the icon container is found but the overflow text is not, id still equals
    // R.id.timeline_multiple_events_overflow, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
