/*
 * Binds car_history_trip_header, a LinearLayout holding a previous-trip button, an autocomplete
 * text view and a next-trip button. bind checks the three ids in that order and builds an
 * immutable holder only when all are present. Both inflate overloads route through bind, so every
 * binding instance has the same guarantees.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class CarHistoryTripHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RtlImageView previousTripButton;

  @NonNull
  public final AutoCompleteTextView autocompleteTextView;

  @NonNull
  public final RtlImageView nextTripButton;

  private CarHistoryTripHeaderBinding(@NonNull LinearLayout rootView, @NonNull RtlImageView previousTripButton, @NonNull AutoCompleteTextView autocompleteTextView, @NonNull RtlImageView nextTripButton) {
    this.rootView = rootView;
    this.previousTripButton = previousTripButton;
    this.autocompleteTextView = autocompleteTextView;
    this.nextTripButton = nextTripButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryTripHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarHistoryTripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the header root rather than the parent.
    View root = inflater.inflate(R.layout.car_history_trip_header, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryTripHeaderBinding bind(@NonNull View rootView) {
    int id;
    // One labelled block serves as the failure exit for all three lookups, with id pointing at
    // whichever was missing.
    missingId: {
      id = R.id.previous_trip_button;
      RtlImageView previousTripButton = ViewBindings.findChildViewById(rootView, id);
      if (previousTripButton == null) {
        break missingId;
      }

      id = R.id.autocomplete_text_view;
      AutoCompleteTextView autocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextView == null) {
        break missingId;
      }

      id = R.id.next_trip_button;
      RtlImageView nextTripButton = ViewBindings.findChildViewById(rootView, id);
      if (nextTripButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; other root classes raise ClassCastException.
      return new CarHistoryTripHeaderBinding((LinearLayout) rootView, previousTripButton, autocompleteTextView, nextTripButton);
    }
    // The message carries the resource name of the first missing view, for example its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
