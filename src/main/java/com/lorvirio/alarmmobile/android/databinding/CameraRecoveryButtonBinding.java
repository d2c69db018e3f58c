/*
 * Wraps the camera_recovery_button layout, whose whole content is a single AlarmButton that is
 * also the root. There are no children to look up, so bind only casts and never throws a
 * missing-view exception. A root of another type fails with ClassCastException instead.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class CameraRecoveryButtonBinding implements ViewBinding {
  @NonNull
  private final AlarmButton rootView;

  private CameraRecoveryButtonBinding(@NonNull AlarmButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlarmButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraRecoveryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraRecoveryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.camera_recovery_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraRecoveryButtonBinding bind(@NonNull View rootView) {
    return new CameraRecoveryButtonBinding((AlarmButton) rootView);
  }
}
