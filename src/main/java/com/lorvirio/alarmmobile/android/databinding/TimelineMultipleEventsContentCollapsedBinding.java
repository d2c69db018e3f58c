/*
 * Binds the collapsed multi-event timeline layout, a ConstraintLayout holding a header, four
 * thumbnail holders and an overflow TextView. bind finds each child in a fixed order. It hands the
 * header view and each thumbnail view to that layout's own binding, so one call yields a tree of
 * typed bindings. The private constructor sets every field once, so the binding keeps the views
 * found at bind time. A missing child stops the walk and raises a NullPointerException naming its
 * id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineMultipleEventsContentCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimelineMultipleEventsCollapsedHeaderBinding header;

  @NonNull
  public final TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail1;

  @NonNull
  public final TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail2;

  @NonNull
  public final TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail3;

  @NonNull
  public final TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail4;

  @NonNull
  public final TextView timelineMultipleEventsThumbnailOverflow;

  private TimelineMultipleEventsContentCollapsedBinding(@NonNull ConstraintLayout rootView, @NonNull TimelineMultipleEventsCollapsedHeaderBinding header, @NonNull TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail1, @NonNull TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail2, @NonNull TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail3, @NonNull TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail4, @NonNull TextView timelineMultipleEventsThumbnailOverflow) {
    this.rootView = rootView;
    this.header = header;
    this.timelineMultipleEventsThumbnail1 = timelineMultipleEventsThumbnail1;
    this.timelineMultipleEventsThumbnail2 = timelineMultipleEventsThumbnail2;
    this.timelineMultipleEventsThumbnail3 = timelineMultipleEventsThumbnail3;
    this.timelineMultipleEventsThumbnail4 = timelineMultipleEventsThumbnail4;
    this.timelineMultipleEventsThumbnailOverflow = timelineMultipleEventsThumbnailOverflow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMultipleEventsContentCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineMultipleEventsContentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater does not add root itself; the explicit
    // addView below does it, and with attach true a null parent throws there.
    View root = inflater.inflate(R.layout.timeline_multiple_events_content_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineMultipleEventsContentCollapsedBinding bind(@NonNull View rootView) {
    // id always holds the most recently tried id, so after a break it names exactly the child that
    // was not found; the label lets every check share one error path.
    int id;
    missingId: {
      id = R.id.header;
      // findChildViewById searches the views under rootView, skips rootView itself, and returns
      // null when nothing matches.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs before id moves on; if a view inside the header is missing, that call
      // throws with the header layout's own id, not R.id.header.
      TimelineMultipleEventsCollapsedHeaderBinding header = TimelineMultipleEventsCollapsedHeaderBinding.bind(headerView);

      id = R.id.timeline_multiple_events_thumbnail1;
      View timelineMultipleEventsThumbnail1View = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsThumbnail1View == null) {
        break missingId;
      }
      TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail1 = TimelineThumbnailHolderBinding.bind(timelineMultipleEventsThumbnail1View);

      id = R.id.timeline_multiple_events_thumbnail2;
      View timelineMultipleEventsThumbnail2View = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsThumbnail2View == null) {
        break missingId;
      }
      TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail2 = TimelineThumbnailHolderBinding.bind(timelineMultipleEventsThumbnail2View);

      id = R.id.timeline_multiple_events_thumbnail3;
      View timelineMultipleEventsThumbnail3View = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsThumbnail3View == null) {
        break missingId;
      }
      TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail3 = TimelineThumbnailHolderBinding.bind(timelineMultipleEventsThumbnail3View);

      id = R.id.timeline_multiple_events_thumbnail4;
      View timelineMultipleEventsThumbnail4View = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsThumbnail4View == null) {
        break missingId;
      }
      TimelineThumbnailHolderBinding timelineMultipleEventsThumbnail4 = TimelineThumbnailHolderBinding.bind(timelineMultipleEventsThumbnail4View);

      // The lookups run in a fixed order and the first missing child is reported. For example, if
      // thumbnail4 and the overflow text are both absent, the message names thumbnail4, because it
      // is checked first.
      id = R.id.timeline_multiple_events_thumbnail_overflow;
      TextView timelineMultipleEventsThumbnailOverflow = ViewBindings.findChildViewById(rootView, id);
      if (timelineMultipleEventsThumbnailOverflow == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a rootView of another type throws
      // ClassCastException here, after all children were found.
      return new TimelineMultipleEventsContentCollapsedBinding((ConstraintLayout) rootView, header, timelineMultipleEventsThumbnail1, timelineMultipleEventsThumbnail2, timelineMultipleEventsThumbnail3, timelineMultipleEventsThumbnail4, timelineMultipleEventsThumbnailOverflow);
    }
    // getResourceName gives the package:type/entry form, so a missing overflow text reads as the
    // message prefix followed by a name ending in id/timeline_multiple_events_thumbnail_overflow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
