/*
 * Binds one sensor row layout: a LinearLayout root with a Button and a TextView. Inflation ends in
 * bind, which returns the binding when both are found by ID and otherwise throws naming the first
 * missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ImageSensorSensorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button imageSensorPeekInButton;

  @NonNull
  public final TextView imageSensorSensorName;

  private ImageSensorSensorItemBinding(@NonNull LinearLayout rootView, @NonNull Button imageSensorPeekInButton, @NonNull TextView imageSensorSensorName) {
    this.rootView = rootView;
    this.imageSensorPeekInButton = imageSensorPeekInButton;
    this.imageSensorSensorName = imageSensorSensorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSensorSensorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is created unattached, and its root's layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSensorSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and false keeps the returned view the row itself.
    // addView attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.image_sensor_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSensorSensorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the name, so a row missing both reports
      // image_sensor_peek_in_button.
      id = R.id.image_sensor_peek_in_button;
      Button imageSensorPeekInButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorPeekInButton == null) {
        break missingId;
      }

      id = R.id.image_sensor_sensor_name;
      TextView imageSensorSensorName = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorSensorName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ImageSensorSensorItemBinding((LinearLayout) rootView, imageSensorPeekInButton, imageSensorSensorName);
    }
    // getResourceName turns the int ID kept at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
