/*
 * Binds one event row whose ConstraintLayout root holds a date text and a description text.
 * inflate builds the row from its layout resource, optionally adds it to a parent, then passes it
 * to bind. bind looks up the two texts by id and returns a binding holding both, or throws a
 * NullPointerException naming the first missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SafetyButtonEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView eventItemDate;

  @NonNull
  public final AlarmTextView eventItemDescription;

  private SafetyButtonEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView eventItemDate, @NonNull AlarmTextView eventItemDescription) {
    this.rootView = rootView;
    this.eventItemDate = eventItemDate;
    this.eventItemDescription = eventItemDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static SafetyButtonEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand afterwards, so the return value is always
    // the row itself and parent only supplies layout params.
    View root = inflater.inflate(R.layout.safety_button_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyButtonEventItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The date is looked up before the description; a null result breaks out with id left on that
    // view.
    missingId: {
      id = R.id.event_item_date;
      AlarmTextView eventItemDate = ViewBindings.findChildViewById(rootView, id);
      if (eventItemDate == null) {
        break missingId;
      }

      id = R.id.event_item_description;
      AlarmTextView eventItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventItemDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new SafetyButtonEventItemBinding((ConstraintLayout) rootView, eventItemDate,
          eventItemDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
