/*
 * Binds doorbell_no_camera_layout to an install button and a nested CameraRecoveryButtonBinding.
 * bind finds the included recovery layout's root by its own id and hands it to
 * CameraRecoveryButtonBinding.bind. A successful result therefore means both this layout and the
 * included one have all their required views.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class DoorbellNoCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton installButton;

  /**
   * This field is a binding rather than a view; DoorbellFragmentBinding reaches it through its
   * noCameraLayout field.
   */
  @NonNull
  public final CameraRecoveryButtonBinding cameraRecoveryButtonNoCameraLayout;

  private DoorbellNoCameraLayoutBinding(@NonNull LinearLayout rootView, @NonNull AlarmButton installButton, @NonNull CameraRecoveryButtonBinding cameraRecoveryButtonNoCameraLayout) {
    this.rootView = rootView;
    this.installButton = installButton;
    this.cameraRecoveryButtonNoCameraLayout = cameraRecoveryButtonNoCameraLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellNoCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellNoCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doorbell_no_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellNoCameraLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.install_button;
      AlarmButton installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.camera_recovery_button_no_camera_layout;
      // Only the included root is found here, as a plain View. Its children are checked by the
      // nested bind, which throws its own exception if any of them are missing.
      View cameraRecoveryButtonNoCameraLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecoveryButtonNoCameraLayoutView == null) {
        break missingId;
      }
      CameraRecoveryButtonBinding cameraRecoveryButtonNoCameraLayout = CameraRecoveryButtonBinding.bind(cameraRecoveryButtonNoCameraLayoutView);

      return new DoorbellNoCameraLayoutBinding((LinearLayout) rootView, installButton, cameraRecoveryButtonNoCameraLayout);
    }
    // A missing install_button is reported before the recovery layout is searched, because the
    // lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
