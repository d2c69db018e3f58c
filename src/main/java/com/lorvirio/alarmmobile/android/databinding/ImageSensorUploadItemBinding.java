/*
 * Binds one upload row layout: a LinearLayout root with two text views and an ImageView. Inflation
 * ends in bind, which finds the three children by ID in the order name, thumbnail, time. It builds
 * the binding only when all three exist.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ImageSensorUploadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the time field have the same type, so only their IDs keep the two from being swapped.
   */
  @NonNull
  public final TextView imageSensorUploadName;

  @NonNull
  public final ImageView imageSensorUploadThumbnail;

  @NonNull
  public final TextView imageSensorUploadTime;

  private ImageSensorUploadItemBinding(@NonNull LinearLayout rootView, @NonNull TextView imageSensorUploadName, @NonNull ImageView imageSensorUploadThumbnail, @NonNull TextView imageSensorUploadTime) {
    this.rootView = rootView;
    this.imageSensorUploadName = imageSensorUploadName;
    this.imageSensorUploadThumbnail = imageSensorUploadThumbnail;
    this.imageSensorUploadTime = imageSensorUploadTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSensorUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSensorUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated row. The parent only lends layout params, and
    // addView attaches when asked.
    View root = inflater.inflate(R.layout.image_sensor_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSensorUploadItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names the view that failed.
      id = R.id.image_sensor_upload_name;
      TextView imageSensorUploadName = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorUploadName == null) {
        break missingId;
      }

      id = R.id.image_sensor_upload_thumbnail;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment,
      // since the result type follows the variable.
      ImageView imageSensorUploadThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorUploadThumbnail == null) {
        break missingId;
      }

      id = R.id.image_sensor_upload_time;
      TextView imageSensorUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (imageSensorUploadTime == null) {
        break missingId;
      }

      // Only reached with all three views found; the LinearLayout cast is the last check.
      return new ImageSensorUploadItemBinding((LinearLayout) rootView, imageSensorUploadName, imageSensorUploadThumbnail, imageSensorUploadTime);
    }
    // Example: with the thumbnail absent, the block breaks at the second lookup and time is never
    // searched. The message names image_sensor_upload_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
