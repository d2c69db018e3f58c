/*
 * Binds timeline_cancelable_event_item, a MaterialCardView root whose single child is the event
 * content. That child is exposed as its own TimelineCancelableEventContentBinding rather than as a
 * raw view. bind finds the child by id and hands it to the content binding's bind, so one call
 * checks both layouts.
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

public final class TimelineCancelableEventItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TimelineCancelableEventContentBinding timelineCancelableEventContent;

  private TimelineCancelableEventItemBinding(@NonNull MaterialCardView rootView, @NonNull TimelineCancelableEventContentBinding timelineCancelableEventContent) {
    this.rootView = rootView;
    this.timelineCancelableEventContent = timelineCancelableEventContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineCancelableEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineCancelableEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_cancelable_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineCancelableEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_cancelable_event_content;
      // Typed as plain View because it is only passed on to the nested bind.
      View timelineCancelableEventContentView = ViewBindings.findChildViewById(rootView, id);
      if (timelineCancelableEventContentView == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children with its own message. A missing inner
      // view such as the status pill is therefore reported by that child's id, not by
      // timeline_cancelable_event_content.
      TimelineCancelableEventContentBinding timelineCancelableEventContent = TimelineCancelableEventContentBinding.bind(timelineCancelableEventContentView);

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new TimelineCancelableEventItemBinding((MaterialCardView) rootView, timelineCancelableEventContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
