/*
 * Binds a camera naming screen made of a title, model name, device image, a name input with its
 * container, label, length text and error message, a progress icon, a next button and a
 * ConstraintLayout Group. Only bind is offered, so the root must already be inflated by the
 * caller. bind checks all eleven children in field order and throws naming the first one missing;
 * when every lookup succeeds, every field is non-null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NameCameraFragmentV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView deviceNameErrorMessage;

  @NonNull
  public final BrandedEditText deviceNameInput;

  @NonNull
  public final LinearLayoutCompat deviceNameInputContainer;

  @NonNull
  public final AlarmTextView deviceNameLabel;

  @NonNull
  public final AlarmTextView deviceNameLength;

  @NonNull
  public final BrandedProgressBar loadingIcon;

  @NonNull
  public final AlarmTextView modelName;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references,
   * so toggling it can show or hide several children in one call.
   */
  @NonNull
  public final Group nameDeviceViewGroup;

  @NonNull
  public final AlarmButton nextButton;

  @NonNull
  public final AlarmTextView title;

  @NonNull
  public final ImageView videoDeviceImage;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private NameCameraFragmentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView deviceNameErrorMessage, @NonNull BrandedEditText deviceNameInput,
      @NonNull LinearLayoutCompat deviceNameInputContainer,
      @NonNull AlarmTextView deviceNameLabel, @NonNull AlarmTextView deviceNameLength,
      @NonNull BrandedProgressBar loadingIcon, @NonNull AlarmTextView modelName,
      @NonNull Group nameDeviceViewGroup, @NonNull AlarmButton nextButton,
      @NonNull AlarmTextView title, @NonNull ImageView videoDeviceImage) {
    this.rootView = rootView;
    this.deviceNameErrorMessage = deviceNameErrorMessage;
    this.deviceNameInput = deviceNameInput;
    this.deviceNameInputContainer = deviceNameInputContainer;
    this.deviceNameLabel = deviceNameLabel;
    this.deviceNameLength = deviceNameLength;
    this.loadingIcon = loadingIcon;
    this.modelName = modelName;
    this.nameDeviceViewGroup = nameDeviceViewGroup;
    this.nextButton = nextButton;
    this.title = title;
    this.videoDeviceImage = videoDeviceImage;
  }

  /**
   * Returns the root stored by bind, cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by ID and returns a binding of them; rootView must be a ConstraintLayout,
   * and a missing child or wrong root type ends in a NullPointerException or ClassCastException
   * respectively.
   */
  @NonNull
  public static NameCameraFragmentV2Binding bind(@NonNull View rootView) {
    // Leaving the labeled block early reports the ID of the missing required view.
    int id;
    missingId: {
      id = R.id.device_name_error_message;
      AlarmTextView deviceNameErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameErrorMessage == null) {
        break missingId;
      }

      id = R.id.device_name_input;
      BrandedEditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInput == null) {
        break missingId;
      }

      id = R.id.device_name_input_container;
      LinearLayoutCompat deviceNameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInputContainer == null) {
        break missingId;
      }

      id = R.id.device_name_label;
      AlarmTextView deviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLabel == null) {
        break missingId;
      }

      id = R.id.device_name_length;
      AlarmTextView deviceNameLength = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLength == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      BrandedProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.model_name;
      AlarmTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      // The Group is found by ID like any other child, so it must carry this ID in the layout for
      // binding to succeed.
      id = R.id.name_device_view_group;
      Group nameDeviceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameDeviceViewGroup == null) {
        break missingId;
      }

      id = R.id.next_button;
      AlarmButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // If both title and video_device_image were absent, only title would be reported, because
      // the break happens at the first failure.
      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_device_image;
      ImageView videoDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (videoDeviceImage == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; argument order must match the constructor's
      // parameter order, as several share the AlarmTextView type and a swap would still compile.
      return new NameCameraFragmentV2Binding((ConstraintLayout) rootView, deviceNameErrorMessage,
          deviceNameInput, deviceNameInputContainer, deviceNameLabel, deviceNameLength, loadingIcon,
          modelName, nameDeviceViewGroup, nextButton, title, videoDeviceImage);
    }
    // Turns the ID left in id into its full resource name for the message, such as
    // package:id/next_button when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
