/*
 * Holds typed references to the expanded content of a multiple-events timeline entry: a collapse
 * button image, a list container and a time text under a ConstraintLayout root. bind is the only
 * way to build an instance. It checks the children by id in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineMultipleEventsContentExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields, so
   * contentExpanded and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout contentExpanded;

  @NonNull
  public final ImageView timelineMultipleEventsCollapseButton;

  @NonNull
  public final LinearLayout timelineMultipleEventsListContainer;

  @NonNull
  public final TextView timelineMultipleEventsTime;

  private TimelineMultipleEventsContentExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentExpanded,
      @NonNull ImageView timelineMultipleEventsCollapseButton,
      @NonNull LinearLayout timelineMultipleEventsListContainer,
      @NonNull TextView timelineMultipleEventsTime) {
    this.rootView = rootView;
    this.contentExpanded = contentExpanded;
    this.timelineMultipleEventsCollapseButton = timelineMultipleEventsCollapseButton;
    this.timelineMultipleEventsListContainer = timelineMultipleEventsListContainer;
    this.timelineMultipleEventsTime = timelineMultipleEventsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMultipleEventsContentExpandedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block, with id left at the lookup that
    // failed.
    missingId: {
      // Unlike the child lookups, this cast runs before anything is checked, so a root that is not
      // a ConstraintLayout fails with ClassCastException even when children are also missing.
      ConstraintLayout contentExpanded = (ConstraintLayout) rootView;

      id = R.id.timeline_multiple_events_collapse_button;
      ImageView timelineMultipleEventsCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsCollapseButton == null) {
        break missingId;
      }

      id = R.id.timeline_multiple_events_list_container;
      LinearLayout timelineMultipleEventsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsListContainer == null) {
        break missingId;
      }

      id = R.id.timeline_multiple_events_time;
      TextView timelineMultipleEventsTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsTime == null) {
        break missingId;
      }

      return new TimelineMultipleEventsContentExpandedBinding((ConstraintLayout) rootView,
          contentExpanded, timelineMultipleEventsCollapseButton, timelineMultipleEventsListContainer,
          timelineMultipleEventsTime);
    }
    // For example, if the collapse button is found but the list container is not, id equals
    // R.id.timeline_multiple_events_list_container, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
