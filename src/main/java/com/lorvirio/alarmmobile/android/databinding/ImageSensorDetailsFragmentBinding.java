/*
 * Binds the image sensor details layout: a ScrollView root over two text views, a MaterialButton,
 * a LinearLayout and a ProgressBar. Inflation ends in bind, which finds the five children by ID in
 * field order and builds the binding only when every one is present. It keeps no state beyond
 * these references. getRoot returns the ScrollView that bind was given.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorvirio.alarmmobile.android.R;

public final class ImageSensorDetailsFragmentBinding implements ViewBinding {
  /**
   * The ScrollView root. A view of another type makes bind throw ClassCastException at its final
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView imageSensorDetailsDateTime;

  @NonNull
  public final MaterialButton imageSensorDetailsDeleteButton;

  @NonNull
  public final LinearLayout imageSensorDetailsImages;

  @NonNull
  public final TextView imageSensorDetailsName;

  @NonNull
  public final ProgressBar imageSensorDetailsProgressBar;

  private ImageSensorDetailsFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView imageSensorDetailsDateTime, @NonNull MaterialButton imageSensorDetailsDeleteButton, @NonNull LinearLayout imageSensorDetailsImages, @NonNull TextView imageSensorDetailsName, @NonNull ProgressBar imageSensorDetailsProgressBar) {
    this.rootView = rootView;
    this.imageSensorDetailsDateTime = imageSensorDetailsDateTime;
    this.imageSensorDetailsDeleteButton = imageSensorDetailsDeleteButton;
    this.imageSensorDetailsImages = imageSensorDetailsImages;
    this.imageSensorDetailsName = imageSensorDetailsName;
    this.imageSensorDetailsProgressBar = imageSensorDetailsProgressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSensorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is created detached and the root element's layout_*
    // attributes have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSensorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the ScrollView itself.
    // The parent only lends layout params, and addView attaches afterwards if asked.
    View root = inflater.inflate(R.layout.image_sensor_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSensorDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds each ID before its lookup, so a break leaves the ID of the first missing view
      // ready for the message below.
      id = R.id.image_sensor_details_date_time;
      TextView imageSensorDetailsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorDetailsDateTime == null) {
        break missingId;
      }

      id = R.id.image_sensor_details_delete_button;
      // The result type follows the assignment, so a view with this ID that is not a
      // MaterialButton throws ClassCastException rather than breaking out.
      MaterialButton imageSensorDetailsDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorDetailsDeleteButton == null) {
        break missingId;
      }

      id = R.id.image_sensor_details_images;
      LinearLayout imageSensorDetailsImages = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorDetailsImages == null) {
        break missingId;
      }

      id = R.id.image_sensor_details_name;
      TextView imageSensorDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorDetailsName == null) {
        break missingId;
      }

      id = R.id.image_sensor_details_progress_bar;
      ProgressBar imageSensorDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorDetailsProgressBar == null) {
        break missingId;
      }

      // All five lookups succeeded here; the ScrollView cast is the last check.
      return new ImageSensorDetailsFragmentBinding((ScrollView) rootView, imageSensorDetailsDateTime, imageSensorDetailsDeleteButton, imageSensorDetailsImages, imageSensorDetailsName, imageSensorDetailsProgressBar);
    }
    // Example: a layout with date_time and delete_button but no images breaks at the third lookup.
    // The message names image_sensor_details_images, and the name and progress bar are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
