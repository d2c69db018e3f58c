/*
 * Maps the camera_name_card layout onto typed fields: a LinearLayout root, an image and its label,
 * an id container with a label and a value, an EditText and an AlarmButton. inflate creates the
 * view tree and passes its root to bind. bind resolves each child by id in a fixed order and hands
 * all of them to the private constructor. A single missing child aborts the whole binding, so
 * callers never receive a partly filled instance.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for camera_name_card: a device's picture and model, its MAC address, a name field and a select button.
 */
public final class CameraNameCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraNameCardImage;

  @NonNull
  public final AlarmTextView cameraNameCardImageLabel;

  @NonNull
  public final LinearLayout cameraNameCardIdContainer;

  @NonNull
  public final AlarmTextView cameraNameCardIdLabel;

  @NonNull
  public final AlarmTextView cameraNameCardIdValue;

  @NonNull
  public final EditText cameraNameCardEditText;

  @NonNull
  public final AlarmButton cameraNameCardSelectButton;

  private CameraNameCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraNameCardImage, @NonNull AlarmTextView cameraNameCardImageLabel, @NonNull LinearLayout cameraNameCardIdContainer, @NonNull AlarmTextView cameraNameCardIdLabel, @NonNull AlarmTextView cameraNameCardIdValue, @NonNull EditText cameraNameCardEditText, @NonNull AlarmButton cameraNameCardSelectButton) {
    this.rootView = rootView;
    this.cameraNameCardImage = cameraNameCardImage;
    this.cameraNameCardImageLabel = cameraNameCardImageLabel;
    this.cameraNameCardIdContainer = cameraNameCardIdContainer;
    this.cameraNameCardIdLabel = cameraNameCardIdLabel;
    this.cameraNameCardIdValue = cameraNameCardIdValue;
    this.cameraNameCardEditText = cameraNameCardEditText;
    this.cameraNameCardSelectButton = cameraNameCardSelectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root then gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraNameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent without adding it; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.camera_name_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNameCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out of this block on null, so the code after
    // the block knows which id failed. For example, if camera_name_card_edit_text is absent, the
    // first five lookups succeed, id ends as that resource, and the exception message names it.
    missingId: {
      id = R.id.camera_name_card_image;
      ImageView cameraNameCardImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardImage == null) {
        break missingId;
      }

      id = R.id.camera_name_card_image_label;
      AlarmTextView cameraNameCardImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardImageLabel == null) {
        break missingId;
      }

      id = R.id.camera_name_card_id_container;
      // The container is bound on its own, while its label and value are looked up separately
      // through rootView, so they are found wherever they sit under the root.
      LinearLayout cameraNameCardIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardIdContainer == null) {
        break missingId;
      }

      id = R.id.camera_name_card_id_label;
      AlarmTextView cameraNameCardIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardIdLabel == null) {
        break missingId;
      }

      id = R.id.camera_name_card_id_value;
      AlarmTextView cameraNameCardIdValue = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardIdValue == null) {
        break missingId;
      }

      id = R.id.camera_name_card_edit_text;
      EditText cameraNameCardEditText = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardEditText == null) {
        break missingId;
      }

      id = R.id.camera_name_card_select_button;
      AlarmButton cameraNameCardSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameCardSelectButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CameraNameCardBinding((LinearLayout) rootView, cameraNameCardImage, cameraNameCardImageLabel, cameraNameCardIdContainer, cameraNameCardIdLabel, cameraNameCardIdValue, cameraNameCardEditText, cameraNameCardSelectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
