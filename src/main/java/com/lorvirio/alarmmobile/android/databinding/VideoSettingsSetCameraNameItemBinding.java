/*
 * Binds the video_settings_set_camera_name_item layout, whose root is a FrameLayout, to a single
 * EditText. Both inflate overloads end in bind. bind finds the EditText below the root and returns
 * the binding, or throws a NullPointerException that names the missing ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsSetCameraNameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText setCameraNameDeviceNameEditText;

  private VideoSettingsSetCameraNameItemBinding(@NonNull FrameLayout rootView, @NonNull EditText setCameraNameDeviceNameEditText) {
    this.rootView = rootView;
    this.setCameraNameDeviceNameEditText = setCameraNameDeviceNameEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsSetCameraNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsSetCameraNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout itself. With true the result would
    // be parent, and the FrameLayout cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.video_settings_set_camera_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsSetCameraNameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.set_camera_name_device_name_edit_text;
      // A view with this ID that is not an EditText throws ClassCastException on assignment
      // instead of reaching the missing-ID path.
      EditText setCameraNameDeviceNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (setCameraNameDeviceNameEditText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new VideoSettingsSetCameraNameItemBinding((FrameLayout) rootView, setCameraNameDeviceNameEditText);
    }
    // With only one lookup, id here is always R.id.set_camera_name_device_name_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
