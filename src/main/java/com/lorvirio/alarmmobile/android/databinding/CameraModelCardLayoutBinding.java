/*
 * Binds the camera_model_card_layout view tree to typed fields for its ConstraintLayout root, an
 * ImageView and an AlarmTextView. inflate builds the tree and hands it to bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one it cannot find, so a
 * constructed binding has every field set.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * One card of the camera model picker: the model's image and name.
 */
public final class CameraModelCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraModelImage;

  @NonNull
  public final AlarmTextView cameraModelName;

  private CameraModelCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraModelImage, @NonNull AlarmTextView cameraModelName) {
    this.rootView = rootView;
    this.cameraModelImage = cameraModelImage;
    this.cameraModelName = cameraModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraModelCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers always pass a parent, which may be null, and the attach flag. The inflater is told
    // not to attach, and the root is added to parent by hand only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_model_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraModelCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_model_image;
      ImageView cameraModelImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraModelImage == null) {
        break missingId;
      }

      id = R.id.camera_model_name;
      AlarmTextView cameraModelName = ViewBindings.findChildViewById(rootView, id);
      if (cameraModelName == null) {
        break missingId;
      }

      return new CameraModelCardLayoutBinding((ConstraintLayout) rootView, cameraModelImage, cameraModelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
