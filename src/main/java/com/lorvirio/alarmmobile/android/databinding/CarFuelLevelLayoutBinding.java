/*
 * Wraps car_fuel_level_layout, a FrameLayout root holding one FuelLevelView, in a holder with a
 * typed reference to it. It is created either through inflate or, as CarFuelLayoutV2Binding does,
 * by calling bind on an included subtree that already exists.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.FuelLevelView;

public final class CarFuelLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FuelLevelView carFuelLevel;

  private CarFuelLevelLayoutBinding(@NonNull FrameLayout rootView, @NonNull FuelLevelView carFuelLevel) {
    this.rootView = rootView;
    this.carFuelLevel = carFuelLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarFuelLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarFuelLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag below decides attachment so that bind sees the
    // FrameLayout root.
    View root = inflater.inflate(R.layout.car_fuel_level_layout, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Whether the root comes from inflate or from an enclosing layout's include, it must be a
   * FrameLayout with car_fuel_level below it. The lookup does not check the root itself, and a
   * missing child throws with the id's resource name.
   */
  @NonNull
  public static CarFuelLevelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_fuel_level;
      FuelLevelView carFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (carFuelLevel == null) {
        break missingId;
      }

      return new CarFuelLevelLayoutBinding((FrameLayout) rootView, carFuelLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
