/*
 * Binds car_info_container_layout_v2, a LinearLayout that hosts four custom car views: arming
 * status, engine and location, engine status and fuel. bind only locates these views in an
 * existing tree and stores references; it configures none of them. The holder is produced only
 * when all four are found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarArmingStatusView;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarEngineAndLocationView;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarEngineViewV2;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarFuelViewV2;

public final class CarInfoContainerLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CarArmingStatusView carStatus;

  @NonNull
  public final CarEngineAndLocationView carEngineLocationValue;

  @NonNull
  public final CarEngineViewV2 carEngineStatus;

  @NonNull
  public final CarFuelViewV2 carArmDisarmedFuel;

  private CarInfoContainerLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull CarArmingStatusView carStatus, @NonNull CarEngineAndLocationView carEngineLocationValue, @NonNull CarEngineViewV2 carEngineStatus, @NonNull CarFuelViewV2 carArmDisarmedFuel) {
    this.rootView = rootView;
    this.carStatus = carStatus;
    this.carEngineLocationValue = carEngineLocationValue;
    this.carEngineStatus = carEngineStatus;
    this.carArmDisarmedFuel = carArmDisarmedFuel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInfoContainerLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarInfoContainerLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.car_info_container_layout_v2, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInfoContainerLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing, only the first one in this
    // order appears in the exception.
    missingId: {
      id = R.id.car_status;
      // The lookup's generic result is cast to the declared type at this assignment. A view with
      // this id but of another class therefore throws ClassCastException, not the missing-view
      // exception.
      CarArmingStatusView carStatus = ViewBindings.findChildViewById(rootView, id);
      if (carStatus == null) {
        break missingId;
      }

      id = R.id.car_engine_location_value;
      CarEngineAndLocationView carEngineLocationValue = ViewBindings.findChildViewById(rootView, id);
      if (carEngineLocationValue == null) {
        break missingId;
      }

      id = R.id.car_engine_status;
      CarEngineViewV2 carEngineStatus = ViewBindings.findChildViewById(rootView, id);
      if (carEngineStatus == null) {
        break missingId;
      }

      id = R.id.car_arm_disarmed_fuel;
      CarFuelViewV2 carArmDisarmedFuel = ViewBindings.findChildViewById(rootView, id);
      if (carArmDisarmedFuel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast fails.
      return new CarInfoContainerLayoutV2Binding((LinearLayout) rootView, carStatus, carEngineLocationValue, carEngineStatus, carArmDisarmedFuel);
    }
    // id still holds the failing id here, because each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
