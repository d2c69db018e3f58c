/*
 * Binds the content of a saved-clip timeline entry: a thumbnail CardView, a nested thumbnail
 * holder, a bottom divider, and name, status and time texts under a ConstraintLayout root. bind
 * checks the children by id in a fixed order, stops at the first missing one and reports its
 * resource name. The thumbnail view is also passed to TimelineThumbnailHolderBinding.bind, so its
 * inner image and progress bar must exist too. The result is stored as a nested binding rather
 * than as a raw view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineSavedClipContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView thumbnailHolder;

  /**
   * This is a nested binding over the view with id timeline_saved_clip_thumbnail, so its image and
   * progress bar are reached through this field.
   */
  @NonNull
  public final TimelineThumbnailHolderBinding timelineSavedClipThumbnail;

  /**
   * Typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View timelineSingleEventDividerBottom;

  @NonNull
  public final TextView timelineSingleEventName;

  @NonNull
  public final TextView timelineSingleEventStatus;

  @NonNull
  public final TextView timelineSingleEventTime;

  private TimelineSavedClipContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView thumbnailHolder,
      @NonNull TimelineThumbnailHolderBinding timelineSavedClipThumbnail,
      @NonNull View timelineSingleEventDividerBottom, @NonNull TextView timelineSingleEventName,
      @NonNull TextView timelineSingleEventStatus, @NonNull TextView timelineSingleEventTime) {
    this.rootView = rootView;
    this.thumbnailHolder = thumbnailHolder;
    this.timelineSavedClipThumbnail = timelineSavedClipThumbnail;
    this.timelineSingleEventDividerBottom = timelineSingleEventDividerBottom;
    this.timelineSingleEventName = timelineSingleEventName;
    this.timelineSingleEventStatus = timelineSingleEventStatus;
    this.timelineSingleEventTime = timelineSingleEventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineSavedClipContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, skipping the return, with id holding
    // the id that failed.
    missingId: {
      id = R.id.thumbnail_holder;
      CardView thumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailHolder == null) {
        break missingId;
      }

      id = R.id.timeline_saved_clip_thumbnail;
      View timelineSavedClipThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (timelineSavedClipThumbnail == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups. If the holder lacks its own children, it
      // throws with the inner id, and this method's remaining checks never run.
      TimelineThumbnailHolderBinding binding_timelineSavedClipThumbnail = TimelineThumbnailHolderBinding.bind(timelineSavedClipThumbnail);

      id = R.id.timeline_single_event_divider_bottom;
      View timelineSingleEventDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventDividerBottom == null) {
        break missingId;
      }

      id = R.id.timeline_single_event_name;
      TextView timelineSingleEventName = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventName == null) {
        break missingId;
      }

      id = R.id.timeline_single_event_status;
      TextView timelineSingleEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventStatus == null) {
        break missingId;
      }

      id = R.id.timeline_single_event_time;
      TextView timelineSingleEventTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups succeed, so missing
      // children are reported before a wrong root type.
      return new TimelineSavedClipContentBinding((ConstraintLayout) rootView, thumbnailHolder,
          binding_timelineSavedClipThumbnail, timelineSingleEventDividerBottom,
          timelineSingleEventName, timelineSingleEventStatus, timelineSingleEventTime);
    }
    // For example, if the thumbnail and divider are found but the name text is missing, id equals
    // R.id.timeline_single_event_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
