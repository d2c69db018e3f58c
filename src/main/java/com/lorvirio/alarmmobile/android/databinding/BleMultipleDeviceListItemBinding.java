/*
 * Wraps a ConstraintLayout list row holding two AlarmTextViews, two ImageViews and a nested
 * ConstraintLayout. inflate builds the row, adds it to the parent only on request, then hands the
 * root to bind. bind looks up the five children by ID in a fixed order and builds the binding only
 * when all five are found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * One row of the Bluetooth devices found nearby: the device's image, name, identifier and signal strength.
 */
public final class BleMultipleDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView deviceIdentifier;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final AlarmTextView deviceName;

  @NonNull
  public final ImageView icnSignalStrength;

  /**
   * Found by ID under the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts. getRoot returns rootView, not this one.
   */
  @NonNull
  public final ConstraintLayout scannedBleDevice;

  private BleMultipleDeviceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmTextView deviceIdentifier, @NonNull ImageView deviceImage, @NonNull AlarmTextView deviceName, @NonNull ImageView icnSignalStrength, @NonNull ConstraintLayout scannedBleDevice) {
    this.rootView = rootView;
    this.deviceIdentifier = deviceIdentifier;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
    this.icnSignalStrength = icnSignalStrength;
    this.scannedBleDevice = scannedBleDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleMultipleDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters, while false defers attaching to
    // the addView below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.ble_multiple_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleMultipleDeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, and id is set before each
    // lookup so it names the first absent view. Example: if device_name is absent,
    // device_identifier and device_image are found and id becomes R.id.device_name. The exception
    // then names that resource, and the later IDs are never checked.
    missingId: {
      id = R.id.device_identifier;
      AlarmTextView deviceIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdentifier == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_name;
      AlarmTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.icn_signal_strength;
      ImageView icnSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (icnSignalStrength == null) {
        break missingId;
      }

      id = R.id.scanned_ble_device;
      ConstraintLayout scannedBleDevice = ViewBindings.findChildViewById(rootView, id);
      if (scannedBleDevice == null) {
        break missingId;
      }

      return new BleMultipleDeviceListItemBinding((ConstraintLayout) rootView, deviceIdentifier, deviceImage, deviceName, icnSignalStrength, scannedBleDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
