/*
 * Binds a layout holding a BrandedEditText and its TextInputLayout and exposes both as typed
 * fields. bind looks them up in that order, throws a NullPointerException naming the first missing
 * one, and otherwise casts the root to ConstraintLayout and stores all three through the private
 * constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditPhoneDeviceNameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedEditText deviceNameEditText;

  @NonNull
  public final TextInputLayout deviceNameTextInputLayout;

  private EditPhoneDeviceNameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedEditText deviceNameEditText,
      @NonNull TextInputLayout deviceNameTextInputLayout) {
    this.rootView = rootView;
    this.deviceNameEditText = deviceNameEditText;
    this.deviceNameTextInputLayout = deviceNameTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhoneDeviceNameFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The edit text is looked up before its input layout, so if both are absent the message
      // names device_name_edit_text.
      id = R.id.device_name_edit_text;
      BrandedEditText deviceNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEditText == null) {
        break missingId;
      }

      id = R.id.device_name_text_input_layout;
      TextInputLayout deviceNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextInputLayout == null) {
        break missingId;
      }

      // Both children are already found before this cast runs; a root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new EditPhoneDeviceNameFragmentBinding((ConstraintLayout) rootView, deviceNameEditText,
          deviceNameTextInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
