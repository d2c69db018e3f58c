/*
 * Binds the ambient_profile_settings_layout resource, whose root is a LinearLayout, to three
 * required AmbientSettingsRowItem children. inflate creates the tree and calls bind. bind looks up
 * the three rows in a fixed order and constructs the binding only when all are found. A missing
 * row ends in a NullPointerException that names the first absent id.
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

public final class AmbientProfileSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmbientSettingsRowItem loginRow;

  @NonNull
  public final AmbientSettingsRowItem primaryDeviceRow;

  @NonNull
  public final AmbientSettingsRowItem primaryLocationRow;

  private AmbientProfileSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AmbientSettingsRowItem loginRow, @NonNull AmbientSettingsRowItem primaryDeviceRow,
      @NonNull AmbientSettingsRowItem primaryLocationRow) {
    this.rootView = rootView;
    this.loginRow = loginRow;
    this.primaryDeviceRow = primaryDeviceRow;
    this.primaryLocationRow = primaryLocationRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientProfileSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the root unattached lets parent provide layout parameters without adding it.
    // addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ambient_profile_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientProfileSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.login_row;
      AmbientSettingsRowItem loginRow = ViewBindings.findChildViewById(rootView, id);
      if (loginRow == null) {
        break missingId;
      }

      id = R.id.primary_device_row;
      AmbientSettingsRowItem primaryDeviceRow = ViewBindings.findChildViewById(rootView, id);
      if (primaryDeviceRow == null) {
        break missingId;
      }

      id = R.id.primary_location_row;
      AmbientSettingsRowItem primaryLocationRow = ViewBindings.findChildViewById(rootView, id);
      if (primaryLocationRow == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown here.
      return new AmbientProfileSettingsLayoutBinding((LinearLayout) rootView, loginRow,
          primaryDeviceRow, primaryLocationRow);
    }
    // id holds the value whose lookup failed. For example, if login_row is found but
    // primary_device_row is not, the message names primary_device_row and primary_location_row is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
