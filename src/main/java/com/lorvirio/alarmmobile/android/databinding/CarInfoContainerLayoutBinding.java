/*
 * Wraps an existing car info container view and exposes its battery, engine and fuel views plus a
 * nested location binding. Only bind is offered, so the view must already be inflated by other
 * code. bind checks the three custom views in order and then binds the location layout through
 * CarLocationLayoutBinding.bind. A missing view at any level raises a NullPointerException naming
 * the id that could not be found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarBatteryView;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarEngineView;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarFuelView;

public final class CarInfoContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarBatteryView carBatteryValue;

  @NonNull
  public final CarEngineView carEngineStatus;

  @NonNull
  public final CarFuelView carFuel;

  /**
   * A nested binding. Its text views and its own nested location view binding are reached through
   * this field.
   */
  @NonNull
  public final CarLocationLayoutBinding carLocationStatus;

  private CarInfoContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarBatteryView carBatteryValue, @NonNull CarEngineView carEngineStatus,
      @NonNull CarFuelView carFuel, @NonNull CarLocationLayoutBinding carLocationStatus) {
    this.rootView = rootView;
    this.carBatteryValue = carBatteryValue;
    this.carEngineStatus = carEngineStatus;
    this.carFuel = carFuel;
    this.carLocationStatus = carLocationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInfoContainerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order, so with car_engine_status and car_fuel both absent, the message
    // names car_engine_status.
    missingId: {
      id = R.id.car_battery_value;
      CarBatteryView carBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (carBatteryValue == null) {
        break missingId;
      }

      id = R.id.car_engine_status;
      CarEngineView carEngineStatus = ViewBindings.findChildViewById(rootView, id);
      if (carEngineStatus == null) {
        break missingId;
      }

      id = R.id.car_fuel;
      CarFuelView carFuel = ViewBindings.findChildViewById(rootView, id);
      if (carFuel == null) {
        break missingId;
      }

      id = R.id.car_location_status;
      View carLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (carLocationStatus == null) {
        break missingId;
      }
      // This nests two levels deep: CarLocationLayoutBinding.bind in turn calls
      // CarLocationViewBinding.bind. If car_location_image is absent, the exception comes from
      // CarLocationViewBinding.bind, names that inner id, and passes straight out of this method.
      CarLocationLayoutBinding binding_carLocationStatus = CarLocationLayoutBinding.bind(carLocationStatus);

      // The root must be a ConstraintLayout. It is cast only after every child and nested binding
      // has succeeded.
      return new CarInfoContainerLayoutBinding((ConstraintLayout) rootView, carBatteryValue,
          carEngineStatus, carFuel, binding_carLocationStatus);
    }
    // Reached only by a break from the labeled block, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
