/*
 * Binds configure_camera_troubleshooting_fragment: three AlarmTextViews and two AlarmButtons under
 * a LinearLayout root. The inflate variants delegate to bind, which resolves the five children in
 * order: camera name, error text, handling text, retry button, restart button. A binding is
 * produced only when all five exist. Otherwise a NullPointerException names the first missing ID,
 * and later IDs are never checked.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for configure_camera_troubleshooting_fragment: why a camera's installation failed, what to do about it, and the retry and restart buttons.
 */
public final class ConfigureCameraTroubleshootingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AlarmTextView found by R.id.troubleshooting_camera_name, the first lookup.
   */
  @NonNull
  public final AlarmTextView troubleshootingCameraName;

  /**
   * Text view found by R.id.troubleshooting_error_text; it is checked before the handling text.
   */
  @NonNull
  public final AlarmTextView troubleshootingErrorText;

  /**
   * Found by R.id.troubleshooting_error_handling_text. Like the other text fields it must be an
   * AlarmTextView, not a plain TextView.
   */
  @NonNull
  public final AlarmTextView troubleshootingErrorHandlingText;

  /**
   * Retry button found by R.id.troubleshooting_retry_button; no click handling is attached here.
   */
  @NonNull
  public final AlarmButton troubleshootingRetryButton;

  /**
   * Found last, so its absence is reported only when the other four views exist.
   */
  @NonNull
  public final AlarmButton troubleshootingRestartButton;

  private ConfigureCameraTroubleshootingFragmentBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView troubleshootingCameraName, @NonNull AlarmTextView troubleshootingErrorText, @NonNull AlarmTextView troubleshootingErrorHandlingText, @NonNull AlarmButton troubleshootingRetryButton, @NonNull AlarmButton troubleshootingRestartButton) {
    this.rootView = rootView;
    this.troubleshootingCameraName = troubleshootingCameraName;
    this.troubleshootingErrorText = troubleshootingErrorText;
    this.troubleshootingErrorHandlingText = troubleshootingErrorHandlingText;
    this.troubleshootingRetryButton = troubleshootingRetryButton;
    this.troubleshootingRestartButton = troubleshootingRestartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureCameraTroubleshootingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root's XML layout_ attributes get no
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureCameraTroubleshootingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.configure_camera_troubleshooting_fragment, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent, since it runs only for attachToParent true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureCameraTroubleshootingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break carries the failing ID. For example, with the
      // three texts present and the retry button missing, the message names
      // troubleshooting_retry_button and the restart button is never searched.
      id = R.id.troubleshooting_camera_name;
      AlarmTextView troubleshootingCameraName = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingCameraName == null) {
        break missingId;
      }

      id = R.id.troubleshooting_error_text;
      AlarmTextView troubleshootingErrorText = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingErrorText == null) {
        break missingId;
      }

      id = R.id.troubleshooting_error_handling_text;
      AlarmTextView troubleshootingErrorHandlingText = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingErrorHandlingText == null) {
        break missingId;
      }

      id = R.id.troubleshooting_retry_button;
      AlarmButton troubleshootingRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingRetryButton == null) {
        break missingId;
      }

      id = R.id.troubleshooting_restart_button;
      AlarmButton troubleshootingRestartButton = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingRestartButton == null) {
        break missingId;
      }

      // Every field is non-null here; the LinearLayout cast throws ClassCastException if the root
      // is another type.
      return new ConfigureCameraTroubleshootingFragmentBinding((LinearLayout) rootView, troubleshootingCameraName, troubleshootingErrorText, troubleshootingErrorHandlingText, troubleshootingRetryButton, troubleshootingRestartButton);
    }
    // getResourceName renders the ID in package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
