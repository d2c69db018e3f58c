/*
 * Binds car_fuel_layout_v2, which holds a container, an included fuel level layout and a tank
 * text. bind resolves the container first, then the included view, and wraps the included view in
 * its own CarFuelLevelLayoutBinding before checking the tank text. The resulting holder exposes
 * the nested binding so callers can reach the FuelLevelView inside it. Any missing view ends
 * construction with a NullPointerException naming it.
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

public final class CarFuelLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carFuelLevelContent;

  /**
   * Nested binding for the included layout; its root is the view found under car_fuel_level_view
   * in this tree.
   */
  @NonNull
  public final CarFuelLevelLayoutBinding carFuelLevelView;

  @NonNull
  public final TextView carTankText;

  private CarFuelLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout carFuelLevelContent, @NonNull CarFuelLevelLayoutBinding carFuelLevelView, @NonNull TextView carTankText) {
    this.rootView = rootView;
    this.carFuelLevelContent = carFuelLevelContent;
    this.carFuelLevelView = carFuelLevelView;
    this.carTankText = carTankText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarFuelLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarFuelLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind always receive the layout root, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.car_fuel_layout_v2, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarFuelLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_fuel_level_content;
      LinearLayout carFuelLevelContent = ViewBindings.findChildViewById(rootView, id);
      if (carFuelLevelContent == null) {
        break missingId;
      }

      // The included view is looked up as a plain View and then handed to
      // CarFuelLevelLayoutBinding.bind. That call casts it to FrameLayout and requires
      // car_fuel_level inside it. If that inner view is missing, the exception comes from the
      // nested bind naming the inner id, and car_tank_text is never checked.
      id = R.id.car_fuel_level_view;
      View carFuelLevelViewView = ViewBindings.findChildViewById(rootView, id);
      if (carFuelLevelViewView == null) {
        break missingId;
      }
      CarFuelLevelLayoutBinding carFuelLevelView = CarFuelLevelLayoutBinding.bind(carFuelLevelViewView);

      id = R.id.car_tank_text;
      TextView carTankText = ViewBindings.findChildViewById(rootView, id);
      if (carTankText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new CarFuelLayoutV2Binding((LinearLayout) rootView, carFuelLevelContent, carFuelLevelView, carTankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
