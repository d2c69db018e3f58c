/*
 * Wraps peek_in_camera_item, a CardView root showing a camera's image, its name, an install status
 * icon, an error icon, a spinner and an install message, plus placeholder text views for the name
 * and the message. bind requires all eight children and throws on the first one missing.
 * PeekinFragmentBinding.bind calls this bind on its included item, so a missing child here also
 * makes that outer bind fail.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for peek_in_camera_item: a camera's image, name and installation status.
 */
public final class PeekInCameraItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cameraModelImage;

  @NonNull
  public final AlarmTextView nameLabel;

  /**
   * A separate view from nameLabel, looked up under its own id and required just as strictly.
   */
  @NonNull
  public final AlarmTextView nameLabelPlaceholder;

  @NonNull
  public final ImageView installStatusIcon;

  /**
   * Both icons and the spinner are separate views. bind requires each one to be present.
   */
  @NonNull
  public final ImageView installErrorIcon;

  @NonNull
  public final ProgressBar installSpinner;

  @NonNull
  public final AlarmTextView installMessageLabel;

  /**
   * Required like installMessageLabel. It is looked up last, so bind only returns after this view
   * is found.
   */
  @NonNull
  public final AlarmTextView installMessageLabelPlaceholder;

  private PeekInCameraItemBinding(@NonNull CardView rootView, @NonNull ImageView cameraModelImage, @NonNull AlarmTextView nameLabel, @NonNull AlarmTextView nameLabelPlaceholder, @NonNull ImageView installStatusIcon, @NonNull ImageView installErrorIcon, @NonNull ProgressBar installSpinner, @NonNull AlarmTextView installMessageLabel, @NonNull AlarmTextView installMessageLabelPlaceholder) {
    this.rootView = rootView;
    this.cameraModelImage = cameraModelImage;
    this.nameLabel = nameLabel;
    this.nameLabelPlaceholder = nameLabelPlaceholder;
    this.installStatusIcon = installStatusIcon;
    this.installErrorIcon = installErrorIcon;
    this.installSpinner = installSpinner;
    this.installMessageLabel = installMessageLabel;
    this.installMessageLabelPlaceholder = installMessageLabelPlaceholder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PeekInCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeekInCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root, which bind needs. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.peek_in_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeekInCameraItemBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, and id tracks the current one. If camera_model_image
    // and name_label are found but name_label_placeholder is not, the break leaves id at
    // R.id.name_label_placeholder, and the message ends in "id/name_label_placeholder".
    missingId: {
      id = R.id.camera_model_image;
      ImageView cameraModelImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraModelImage == null) {
        break missingId;
      }

      id = R.id.name_label;
      AlarmTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_label_placeholder;
      AlarmTextView nameLabelPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelPlaceholder == null) {
        break missingId;
      }

      id = R.id.install_status_icon;
      ImageView installStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (installStatusIcon == null) {
        break missingId;
      }

      id = R.id.install_error_icon;
      ImageView installErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (installErrorIcon == null) {
        break missingId;
      }

      id = R.id.install_spinner;
      ProgressBar installSpinner = ViewBindings.findChildViewById(rootView, id);
      if (installSpinner == null) {
        break missingId;
      }

      id = R.id.install_message_label;
      AlarmTextView installMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (installMessageLabel == null) {
        break missingId;
      }

      id = R.id.install_message_label_placeholder;
      AlarmTextView installMessageLabelPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (installMessageLabelPlaceholder == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new PeekInCameraItemBinding((CardView) rootView, cameraModelImage, nameLabel, nameLabelPlaceholder, installStatusIcon, installErrorIcon, installSpinner, installMessageLabel, installMessageLabelPlaceholder);
    }
    // Only the first missing id is reported. Later views are not checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
