/*
 * Binds the timeline_single_event_item layout, whose MaterialCardView root holds two included
 * content views, one for a single event and one for a saved clip. bind locates each by id under
 * the card and passes it to its own binding class. It returns the two nested bindings as typed
 * fields, and getRoot returns the card. All lookups happen once, at bind time.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvirio.alarmmobile.android.R;

public final class TimelineSingleEventItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TimelineSingleEventContentBinding timelineSingleEventContent;

  @NonNull
  public final TimelineSavedClipContentBinding timelineSavedClipContent;

  private TimelineSingleEventItemBinding(@NonNull MaterialCardView rootView, @NonNull TimelineSingleEventContentBinding timelineSingleEventContent, @NonNull TimelineSavedClipContentBinding timelineSavedClipContent) {
    this.rootView = rootView;
    this.timelineSingleEventContent = timelineSingleEventContent;
    this.timelineSavedClipContent = timelineSavedClipContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineSingleEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the card comes back detached and without
    // LayoutParams derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineSingleEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind always receives the layout's own root,
    // never the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.timeline_single_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineSingleEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_single_event_content;
      View timelineSingleEventContentView = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventContentView == null) {
        break missingId;
      }
      TimelineSingleEventContentBinding timelineSingleEventContent = TimelineSingleEventContentBinding.bind(timelineSingleEventContentView);

      // Resolved after the single-event content, so when both are missing the error names
      // timeline_single_event_content.
      id = R.id.timeline_saved_clip_content;
      View timelineSavedClipContentView = ViewBindings.findChildViewById(rootView, id);
      if (timelineSavedClipContentView == null) {
        break missingId;
      }
      TimelineSavedClipContentBinding timelineSavedClipContent = TimelineSavedClipContentBinding.bind(timelineSavedClipContentView);

      return new TimelineSingleEventItemBinding((MaterialCardView) rootView, timelineSingleEventContent, timelineSavedClipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
