/*
 * Binds the timeline_multiple_events_item layout, a FrameLayout that holds a collapsed and an
 * expanded content view, each wrapped in its own nested binding. bind resolves collapsed first and
 * then expanded, passing each to the matching binding's bind. A lookup failure inside either one
 * surfaces as that binding's NullPointerException.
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

public final class TimelineMultipleEventsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimelineMultipleEventsContentCollapsedBinding collapsed;

  @NonNull
  public final TimelineMultipleEventsContentExpandedBinding expanded;

  private TimelineMultipleEventsItemBinding(@NonNull FrameLayout rootView, @NonNull TimelineMultipleEventsContentCollapsedBinding collapsed, @NonNull TimelineMultipleEventsContentExpandedBinding expanded) {
    this.rootView = rootView;
    this.collapsed = collapsed;
    this.expanded = expanded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineMultipleEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineMultipleEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the LayoutParams of root; root joins parent through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_multiple_events_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineMultipleEventsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsed;
      View collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }
      // Binding collapsed finishes before expanded is even looked up, so a fault in the collapsed
      // subtree is reported even if expanded is also absent.
      TimelineMultipleEventsContentCollapsedBinding collapsed = TimelineMultipleEventsContentCollapsedBinding.bind(collapsedView);

      id = R.id.expanded;
      View expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }
      TimelineMultipleEventsContentExpandedBinding expanded = TimelineMultipleEventsContentExpandedBinding.bind(expandedView);

      // The cast requires a FrameLayout root; binding a view of another type fails with
      // ClassCastException.
      return new TimelineMultipleEventsItemBinding((FrameLayout) rootView, collapsed, expanded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
