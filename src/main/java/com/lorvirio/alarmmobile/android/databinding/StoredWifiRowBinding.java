/*
 * Binds the stored_wifi_row layout: a ConstraintLayout root with two AlarmTextViews, a main text
 * and a camera-name sub text. Unlike most bindings in this package it has only the three-argument
 * inflate, so every caller must pass a parent, or null, and an attach flag. bind throws a
 * NullPointerException naming the first missing child.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * One row of the stored Wi-Fi networks list: the network name and the devices already on it.
 */
public final class StoredWifiRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView storedWifiCameraNameSubText;

  @NonNull
  public final AlarmTextView storedWifiMainText;

  private StoredWifiRowBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmTextView storedWifiCameraNameSubText, @NonNull AlarmTextView storedWifiMainText) {
    this.rootView = rootView;
    this.storedWifiCameraNameSubText = storedWifiCameraNameSubText;
    this.storedWifiMainText = storedWifiMainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoredWifiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row take layout params from it, while false keeps the inflater
    // from attaching. A null parent is allowed unless attachToParent is true, in which case
    // addView throws.
    View root = inflater.inflate(R.layout.stored_wifi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoredWifiRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sub text is resolved first. If it is missing, the main text is never looked up and the
      // error names stored_wifi_camera_name_sub_text.
      id = R.id.stored_wifi_camera_name_sub_text;
      AlarmTextView storedWifiCameraNameSubText = ViewBindings.findChildViewById(rootView, id);
      if (storedWifiCameraNameSubText == null) {
        break missingId;
      }

      id = R.id.stored_wifi_main_text;
      AlarmTextView storedWifiMainText = ViewBindings.findChildViewById(rootView, id);
      if (storedWifiMainText == null) {
        break missingId;
      }

      return new StoredWifiRowBinding((ConstraintLayout) rootView, storedWifiCameraNameSubText, storedWifiMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
