/*
 * Wraps a RelativeLayout root that holds one image view. With only one child to check, bind tests
 * it directly and throws at once instead of using a labeled block.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CarLocationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView carLocationImage;

  private CarLocationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView carLocationImage) {
    this.rootView = rootView;
    this.carLocationImage = carLocationImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarLocationViewBinding bind(@NonNull View rootView) {
    int id = R.id.car_location_image;
    ImageView carLocationImage = ViewBindings.findChildViewById(rootView, id);
    if (carLocationImage == null) {
      // The message uses the resource name, for example "<package>:id/car_location_image", in the
      // same format as the other bindings.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a RelativeLayout. Any other type throws ClassCastException even when the
    // image is present.
    return new CarLocationViewBinding((RelativeLayout) rootView, carLocationImage);
  }
}
