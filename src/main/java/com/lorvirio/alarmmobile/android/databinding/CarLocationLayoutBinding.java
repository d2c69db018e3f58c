/*
 * Wraps an existing location layout with a LinearLayout root, exposing two text views and a nested
 * binding for the location image view. Only bind is offered, so it attaches to a view that was
 * already inflated. bind checks car_detail_text, then binds car_location_view through
 * CarLocationViewBinding.bind, then checks car_more_detail_text. It throws on the first missing
 * view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CarLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView carDetailText;

  /**
   * A nested binding. Its image is reached through this field's own public member.
   */
  @NonNull
  public final CarLocationViewBinding carLocationView;

  @NonNull
  public final AlarmTextView carMoreDetailText;

  private CarLocationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView carDetailText, @NonNull CarLocationViewBinding carLocationView,
      @NonNull AlarmTextView carMoreDetailText) {
    this.rootView = rootView;
    this.carDetailText = carDetailText;
    this.carLocationView = carLocationView;
    this.carMoreDetailText = carMoreDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLocationLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // If car_detail_text is present but car_location_view is not, the message names
    // car_location_view, even when car_more_detail_text is absent too.
    missingId: {
      id = R.id.car_detail_text;
      AlarmTextView carDetailText = ViewBindings.findChildViewById(rootView, id);
      if (carDetailText == null) {
        break missingId;
      }

      id = R.id.car_location_view;
      View carLocationView = ViewBindings.findChildViewById(rootView, id);
      if (carLocationView == null) {
        break missingId;
      }
      // Runs before car_more_detail_text is checked. A missing car_location_image inside it
      // therefore throws from CarLocationViewBinding.bind and leaves this method without reaching
      // the label exit.
      CarLocationViewBinding binding_carLocationView = CarLocationViewBinding.bind(carLocationView);

      id = R.id.car_more_detail_text;
      AlarmTextView carMoreDetailText = ViewBindings.findChildViewById(rootView, id);
      if (carMoreDetailText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException after all
      // children have been found.
      return new CarLocationLayoutBinding((LinearLayout) rootView, carDetailText,
          binding_carLocationView, carMoreDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
