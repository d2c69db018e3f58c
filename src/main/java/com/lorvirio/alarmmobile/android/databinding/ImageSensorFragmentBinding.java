/*
 * Binds the image sensor list layout: a LinearLayout root with a text view and two RecyclerViews.
 * Both inflate overloads hand the inflated root to bind. bind finds the three children by ID and
 * builds the binding only when all exist.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ImageSensorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageSensorNoImages;

  /**
   * This and the next field share one type, so only their IDs tell them apart. Swapping the IDs in
   * the layout would swap the fields without any error.
   */
  @NonNull
  public final RecyclerView imageSensorSensors;

  @NonNull
  public final RecyclerView imageSensorUploads;

  private ImageSensorFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView imageSensorNoImages, @NonNull RecyclerView imageSensorSensors, @NonNull RecyclerView imageSensorUploads) {
    this.rootView = rootView;
    this.imageSensorNoImages = imageSensorNoImages;
    this.imageSensorSensors = imageSensorSensors;
    this.imageSensorUploads = imageSensorUploads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSensorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays unattached and its root layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSensorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated view, not the parent. Attaching is done by
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_sensor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSensorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is looked up first, so if both it and a RecyclerView are missing, the
      // message names image_sensor_no_images.
      id = R.id.image_sensor_no_images;
      TextView imageSensorNoImages = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorNoImages == null) {
        break missingId;
      }

      id = R.id.image_sensor_sensors;
      RecyclerView imageSensorSensors = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorSensors == null) {
        break missingId;
      }

      id = R.id.image_sensor_uploads;
      RecyclerView imageSensorUploads = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorUploads == null) {
        break missingId;
      }

      // Reached only with all three views found. A root other than a LinearLayout fails at this
      // cast with ClassCastException.
      return new ImageSensorFragmentBinding((LinearLayout) rootView, imageSensorNoImages, imageSensorSensors, imageSensorUploads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
