/*
 * Binds the content of a single-event timeline entry under a ConstraintLayout root: a fragment
 * container for a clip, a divider, a glyph image, name, status and time texts, a nested thumbnail
 * holder and an optional whitespace view. inflate creates the layout and passes it to bind, and
 * bind can also be called on a view inflated elsewhere. bind checks each required child in order
 * and throws at the first missing one, naming it. The whitespace view is looked up, but its
 * absence is allowed, so that one field may be null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineSingleEventContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding only holds the container; nothing here adds a fragment to it.
   */
  @NonNull
  public final FragmentContainerView timelineSingleEventClipContainer;

  @NonNull
  public final View timelineSingleEventDividerBottom;

  @NonNull
  public final ImageView timelineSingleEventGlyph;

  @NonNull
  public final TextView timelineSingleEventName;

  @NonNull
  public final TextView timelineSingleEventStatus;

  @NonNull
  public final TimelineThumbnailHolderBinding timelineSingleEventThumbnail;

  /**
   * Null when the bound layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final View timelineSingleEventThumbnailWhitespace;

  @NonNull
  public final TextView timelineSingleEventTime;

  private TimelineSingleEventContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView timelineSingleEventClipContainer,
      @NonNull View timelineSingleEventDividerBottom, @NonNull ImageView timelineSingleEventGlyph,
      @NonNull TextView timelineSingleEventName, @NonNull TextView timelineSingleEventStatus,
      @NonNull TimelineThumbnailHolderBinding timelineSingleEventThumbnail,
      @Nullable View timelineSingleEventThumbnailWhitespace, @NonNull TextView timelineSingleEventTime) {
    this.rootView = rootView;
    this.timelineSingleEventClipContainer = timelineSingleEventClipContainer;
    this.timelineSingleEventDividerBottom = timelineSingleEventDividerBottom;
    this.timelineSingleEventGlyph = timelineSingleEventGlyph;
    this.timelineSingleEventName = timelineSingleEventName;
    this.timelineSingleEventStatus = timelineSingleEventStatus;
    this.timelineSingleEventThumbnail = timelineSingleEventThumbnail;
    this.timelineSingleEventThumbnailWhitespace = timelineSingleEventThumbnailWhitespace;
    this.timelineSingleEventTime = timelineSingleEventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineSingleEventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching, when asked, is done afterwards by addView. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.timeline_single_event_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the new root means a layout without a required id fails here, at inflate
    // time.
    return bind(root);
  }

  @NonNull
  public static TimelineSingleEventContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed required lookup breaks to the throw after this block, with id left at that lookup.
    missingId: {
      id = R.id.timeline_single_event_clip_container;
      FragmentContainerView timelineSingleEventClipContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventClipContainer == null) {
        break missingId;
      }

      id = R.id.timeline_single_event_divider_bottom;
      View timelineSingleEventDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventDividerBottom == null) {
        break missingId;
      }

      id = R.id.timeline_single_event_glyph;
      ImageView timelineSingleEventGlyph = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventGlyph == null) {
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

      id = R.id.timeline_single_event_thumbnail;
      View timelineSingleEventThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventThumbnail == null) {
        break missingId;
      }
      // The thumbnail view must hold its own image and progress bar. If it does not, this nested
      // bind throws with the inner id before the remaining lookups run.
      TimelineThumbnailHolderBinding binding_timelineSingleEventThumbnail = TimelineThumbnailHolderBinding.bind(timelineSingleEventThumbnail);

      // Optional view; may be absent in some layout variants.
      View timelineSingleEventThumbnailWhitespace = ViewBindings.findChildViewById(rootView,
          R.id.timeline_single_event_thumbnail_whitespace);

      // The optional whitespace lookup above never assigns id, so if this lookup fails the message
      // names timeline_single_event_time and not the whitespace view.
      id = R.id.timeline_single_event_time;
      TextView timelineSingleEventTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineSingleEventTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after every required lookup succeeds. The whitespace
      // view passes through as null when it is absent.
      return new TimelineSingleEventContentBinding((ConstraintLayout) rootView,
          timelineSingleEventClipContainer, timelineSingleEventDividerBottom,
          timelineSingleEventGlyph, timelineSingleEventName, timelineSingleEventStatus,
          binding_timelineSingleEventThumbnail, timelineSingleEventThumbnailWhitespace,
          timelineSingleEventTime);
    }
    // For example, if the glyph is missing, id equals R.id.timeline_single_event_glyph, and the
    // later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
