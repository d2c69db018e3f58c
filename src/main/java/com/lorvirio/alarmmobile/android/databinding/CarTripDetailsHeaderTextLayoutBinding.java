/*
 * Binds car_trip_details_header_text_layout, a LinearLayout with a date text, a base line view and
 * a trip number and time text. bind checks the three ids in order and constructs the holder only
 * when all three are found. Both inflate overloads feed their detached root into bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class CarTripDetailsHeaderTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Typed as a plain View, so any view class with this id passes; only its presence is checked.
   */
  @NonNull
  public final View baseLineView;

  @NonNull
  public final TextView tripNumberTimeTextView;

  private CarTripDetailsHeaderTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTextView, @NonNull View baseLineView, @NonNull TextView tripNumberTimeTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.baseLineView = baseLineView;
    this.tripNumberTimeTextView = tripNumberTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTripDetailsHeaderTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTripDetailsHeaderTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is the layout's own root.
    View root = inflater.inflate(R.layout.car_trip_details_header_text_layout, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTripDetailsHeaderTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All three checks exit through this label, with id naming the view that was not found.
    missingId: {
      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.base_line_view;
      View baseLineView = ViewBindings.findChildViewById(rootView, id);
      if (baseLineView == null) {
        break missingId;
      }

      id = R.id.trip_number_time_text_view;
      TextView tripNumberTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tripNumberTimeTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException after
      // all children were found.
      return new CarTripDetailsHeaderTextLayoutBinding((LinearLayout) rootView, dateTextView, baseLineView, tripNumberTimeTextView);
    }
    // The message uses the resource name of the first missing id, in the order date, base line,
    // trip number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
