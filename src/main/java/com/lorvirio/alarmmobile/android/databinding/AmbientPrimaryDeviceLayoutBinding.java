/*
 * Binds the ambient_primary_device_layout resource, whose root is a LinearLayout, to one required
 * AmbientSettingsRowItem child. inflate creates the tree and passes it to bind. bind fails with a
 * NullPointerException naming current_device_row_item if that child is absent.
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
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientSettingsRowItem;

public final class AmbientPrimaryDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmbientSettingsRowItem currentDeviceRowItem;

  private AmbientPrimaryDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AmbientSettingsRowItem currentDeviceRowItem) {
    this.rootView = rootView;
    this.currentDeviceRowItem = currentDeviceRowItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientPrimaryDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ambient_primary_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientPrimaryDeviceLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, control breaks out to the error.
    int id;
    missingId: {
      id = R.id.current_device_row_item;
      AmbientSettingsRowItem currentDeviceRowItem = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceRowItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new AmbientPrimaryDeviceLayoutBinding((LinearLayout) rootView, currentDeviceRowItem);
    }
    // With only one lookup, id here is always R.id.current_device_row_item, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
