/*
 * Binds configure_camera_item, one row with a camera image, name, status text, progress bar, next
 * button and status icon under a LinearLayout root. bind resolves the six children in the listed
 * order. It returns a binding only if all six exist. Otherwise it throws a NullPointerException
 * naming the first missing ID. Only the three-argument inflate is provided, and it always ends in
 * bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * One installing camera: its image, name, status, progress, status icon and the button to its next steps.
 */
public final class ConfigureCameraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view found by R.id.camera_image, the first ID checked.
   */
  @NonNull
  public final ImageView cameraImage;

  /**
   * Declared AlarmTextView, so the views with R.id.camera_name and R.id.camera_status must be of
   * that type.
   */
  @NonNull
  public final AlarmTextView cameraName;

  @NonNull
  public final AlarmTextView cameraStatus;

  /**
   * ProgressBar found by R.id.install_progress; its progress values are set by callers, not by
   * this binding.
   */
  @NonNull
  public final ProgressBar installProgress;

  /**
   * Typed as AlarmButton, found by R.id.next_button.
   */
  @NonNull
  public final AlarmButton nextButton;

  /**
   * The last lookup, so a missing status icon is reported only when the other five views exist.
   */
  @NonNull
  public final ImageView statusIcon;

  private ConfigureCameraItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraImage, @NonNull AlarmTextView cameraName, @NonNull AlarmTextView cameraStatus, @NonNull ProgressBar installProgress, @NonNull AlarmButton nextButton, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.cameraImage = cameraImage;
    this.cameraName = cameraName;
    this.cameraStatus = cameraStatus;
    this.installProgress = installProgress;
    this.nextButton = nextButton;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row's own root; parent just contributes
    // layout params.
    View root = inflater.inflate(R.layout.configure_camera_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureCameraItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id follows each lookup. For example, if image and name are found but camera_status is
      // missing, the loop of checks stops there and the error names camera_status, even if later
      // views are also missing.
      id = R.id.camera_image;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.camera_name;
      AlarmTextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.camera_status;
      AlarmTextView cameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatus == null) {
        break missingId;
      }

      id = R.id.install_progress;
      ProgressBar installProgress = ViewBindings.findChildViewById(rootView, id);
      if (installProgress == null) {
        break missingId;
      }

      id = R.id.next_button;
      AlarmButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // All six children are known non-null here; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ConfigureCameraItemBinding((LinearLayout) rootView, cameraImage, cameraName, cameraStatus, installProgress, nextButton, statusIcon);
    }
    // Converts the failing ID to package:id/name text so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
