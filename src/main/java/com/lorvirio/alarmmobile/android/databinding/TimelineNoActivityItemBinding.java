/*
 * Binds a CardView-rooted item that shows a no-activity message and a time in two TextViews. bind
 * looks up both children by id and throws a NullPointerException naming the missing id if either
 * is absent. Otherwise it casts the root to CardView and wraps all three views.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineNoActivityItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView timelineNoActivityText;

  @NonNull
  public final TextView timelineNoActivityTime;

  private TimelineNoActivityItemBinding(@NonNull CardView rootView,
      @NonNull TextView timelineNoActivityText, @NonNull TextView timelineNoActivityTime) {
    this.rootView = rootView;
    this.timelineNoActivityText = timelineNoActivityText;
    this.timelineNoActivityTime = timelineNoActivityTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineNoActivityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks straight to the throw below, with id still set to the missing view's
    // id.
    missingId: {
      id = R.id.timeline_no_activity_text;
      TextView timelineNoActivityText = ViewBindings.findChildViewById(rootView, id);
      if (timelineNoActivityText == null) {
        break missingId;
      }

      id = R.id.timeline_no_activity_time;
      TextView timelineNoActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (timelineNoActivityTime == null) {
        break missingId;
      }

      // The CardView cast runs only after both texts are found, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new TimelineNoActivityItemBinding((CardView) rootView, timelineNoActivityText,
          timelineNoActivityTime);
    }
    // If the text is present but the time is not, id is R.id.timeline_no_activity_time here, and
    // its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
