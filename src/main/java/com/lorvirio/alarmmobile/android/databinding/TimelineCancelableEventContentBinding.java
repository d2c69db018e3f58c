/*
 * Binds timeline_cancelable_event_content, a ConstraintLayout root with description, device,
 * status-pill and time texts plus a primary and a secondary glyph image. bind resolves all six by
 * id in a fixed order and returns an instance only when each exists.
 * TimelineCancelableEventItemBinding also calls this bind on its nested content view, so a gap
 * here surfaces through that binding's bind as well.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineCancelableEventContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timelineCancelableEventDesc;

  @NonNull
  public final TextView timelineCancelableEventDevice;

  @NonNull
  public final ImageView timelineCancelableEventGlyph;

  @NonNull
  public final ImageView timelineCancelableEventSecondaryGlyph;

  @NonNull
  public final TextView timelineCancelableEventStatusPill;

  @NonNull
  public final TextView timelineCancelableEventTime;

  private TimelineCancelableEventContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timelineCancelableEventDesc, @NonNull TextView timelineCancelableEventDevice, @NonNull ImageView timelineCancelableEventGlyph, @NonNull ImageView timelineCancelableEventSecondaryGlyph, @NonNull TextView timelineCancelableEventStatusPill, @NonNull TextView timelineCancelableEventTime) {
    this.rootView = rootView;
    this.timelineCancelableEventDesc = timelineCancelableEventDesc;
    this.timelineCancelableEventDevice = timelineCancelableEventDevice;
    this.timelineCancelableEventGlyph = timelineCancelableEventGlyph;
    this.timelineCancelableEventSecondaryGlyph = timelineCancelableEventSecondaryGlyph;
    this.timelineCancelableEventStatusPill = timelineCancelableEventStatusPill;
    this.timelineCancelableEventTime = timelineCancelableEventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineCancelableEventContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineCancelableEventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, keeping attachToRoot false so it
    // returns this layout's root for bind.
    View root = inflater.inflate(R.layout.timeline_cancelable_event_content, parent, false);
    if (attachToParent) {
      // Explicit attach; a null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineCancelableEventContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming exactly the
    // child that failed.
    missingId: {
      id = R.id.timeline_cancelable_event_desc;
      TextView timelineCancelableEventDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventDesc == null) {
        break missingId;
      }

      id = R.id.timeline_cancelable_event_device;
      TextView timelineCancelableEventDevice = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventDevice == null) {
        break missingId;
      }

      id = R.id.timeline_cancelable_event_glyph;
      ImageView timelineCancelableEventGlyph = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventGlyph == null) {
        break missingId;
      }

      id = R.id.timeline_cancelable_event_secondary_glyph;
      // The secondary glyph is required like the rest; a layout lacking it fails bind.
      ImageView timelineCancelableEventSecondaryGlyph = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventSecondaryGlyph == null) {
        break missingId;
      }

      id = R.id.timeline_cancelable_event_status_pill;
      TextView timelineCancelableEventStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventStatusPill == null) {
        break missingId;
      }

      id = R.id.timeline_cancelable_event_time;
      TextView timelineCancelableEventTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventTime == null) {
        break missingId;
      }

      // The constructor runs only here, after six non-null lookups; the cast needs a
      // ConstraintLayout root.
      return new TimelineCancelableEventContentBinding((ConstraintLayout) rootView, timelineCancelableEventDesc, timelineCancelableEventDevice, timelineCancelableEventGlyph, timelineCancelableEventSecondaryGlyph, timelineCancelableEventStatusPill, timelineCancelableEventTime);
    }
    // Order is desc, device, glyph, secondary glyph, status pill, time. With only the time text
    // missing, five lookups succeed first and the message ends with the name of
    // timeline_cancelable_event_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
