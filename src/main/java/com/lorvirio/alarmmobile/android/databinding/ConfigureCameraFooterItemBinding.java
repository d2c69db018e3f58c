/*
 * Binds configure_camera_footer_item: a ProgressBar and an AlarmButton under a LinearLayout root.
 * Only the three-argument inflate is offered, so a parent (or null) and the attach choice are
 * always explicit. Both inflation and direct binding run the same ordered lookups. Those lookups
 * throw on the first missing view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * The footer of the installing cameras list: a progress indicator while waiting for the server, and the button to install another device.
 */
public final class ConfigureCameraFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.footer_progress; it is checked before the button, so its absence is the one
   * reported when both are missing.
   */
  @NonNull
  public final ProgressBar footerProgress;

  /**
   * Typed as AlarmButton, so the view with R.id.install_another_device_button must be that class.
   */
  @NonNull
  public final AlarmButton installAnotherDeviceButton;

  private ConfigureCameraFooterItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar footerProgress, @NonNull AlarmButton installAnotherDeviceButton) {
    this.rootView = rootView;
    this.footerProgress = footerProgress;
    this.installAnotherDeviceButton = installAnotherDeviceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureCameraFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the inflater returns the footer's own root; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.configure_camera_footer_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, because it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureCameraFooterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so the exception names whichever of footer_progress or
      // install_another_device_button failed first.
      id = R.id.footer_progress;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      id = R.id.install_another_device_button;
      AlarmButton installAnotherDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (installAnotherDeviceButton == null) {
        break missingId;
      }

      // Constructed only with both children present; the LinearLayout cast throws
      // ClassCastException for another root type.
      return new ConfigureCameraFooterItemBinding((LinearLayout) rootView, footerProgress, installAnotherDeviceButton);
    }
    // The numeric ID is turned into package:id/name text so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
