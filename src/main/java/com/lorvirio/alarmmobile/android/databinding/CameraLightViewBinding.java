/*
 * Inflates the camera_light_view layout, or wraps one that already exists, and keeps typed
 * references to its FrameLayout root, an ImageView and a ProgressBar. Both inflate overloads end
 * in bind, and bind ends in the private constructor, so each field is set once. bind throws a
 * NullPointerException naming the first child id it cannot find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CameraLightViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than looking up a
   * child id.
   */
  @NonNull
  public final FrameLayout cameraLightContainer;

  @NonNull
  public final ImageView cameraLightButton;

  @NonNull
  public final ProgressBar cameraLightProgressBar;

  private CameraLightViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraLightContainer, @NonNull ImageView cameraLightButton, @NonNull ProgressBar cameraLightProgressBar) {
    this.rootView = rootView;
    this.cameraLightContainer = cameraLightContainer;
    this.cameraLightButton = cameraLightButton;
    this.cameraLightProgressBar = cameraLightProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLightViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_light_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLightViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the resource that was missing.
    missingId: {
      FrameLayout cameraLightContainer = (FrameLayout) rootView;

      id = R.id.camera_light_button;
      ImageView cameraLightButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraLightButton == null) {
        break missingId;
      }

      id = R.id.camera_light_progress_bar;
      ProgressBar cameraLightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraLightProgressBar == null) {
        break missingId;
      }

      return new CameraLightViewBinding((FrameLayout) rootView, cameraLightContainer, cameraLightButton, cameraLightProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
