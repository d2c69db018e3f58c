/*
 * Holds the views of a device-controls settings details screen under a ConstraintLayout root: a
 * progress bar, a RecyclerView of device types, three text views for a limit message, an empty
 * state and the system name, a switch and a subtitle row. bind walks the seven ids in a fixed
 * order. It returns a binding holding all of them once each is found, and otherwise throws a
 * NullPointerException naming the first id with no view. No inflate method exists, so the caller
 * supplies an already inflated root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSubtitleRowView;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DeviceControlsSettingsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedProgressBar availableDevicesProgressBar;

  /**
   * Only the RecyclerView itself is held here; views inside its items are not looked up by bind.
   */
  @NonNull
  public final RecyclerView deviceTypes;

  @NonNull
  public final AlarmTextView msaLimitText;

  @NonNull
  public final AlarmTextView noSupportedDevices;

  @NonNull
  public final BrandedSwitch rowSwitch;

  @NonNull
  public final AlarmSubtitleRowView settingSubHeader;

  @NonNull
  public final AlarmTextView systemName;

  private DeviceControlsSettingsDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedProgressBar availableDevicesProgressBar, @NonNull RecyclerView deviceTypes,
      @NonNull AlarmTextView msaLimitText, @NonNull AlarmTextView noSupportedDevices,
      @NonNull BrandedSwitch rowSwitch, @NonNull AlarmSubtitleRowView settingSubHeader,
      @NonNull AlarmTextView systemName) {
    this.rootView = rootView;
    this.availableDevicesProgressBar = availableDevicesProgressBar;
    this.deviceTypes = deviceTypes;
    this.msaLimitText = msaLimitText;
    this.noSupportedDevices = noSupportedDevices;
    this.rowSwitch = rowSwitch;
    this.settingSubHeader = settingSubHeader;
    this.systemName = systemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlsSettingsDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the code below names exactly the
    // lookup that failed. If an assignment were moved after its lookup, the message would name the
    // previous id instead.
    missingId: {
      id = R.id.available_devices_progress_bar;
      BrandedProgressBar availableDevicesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (availableDevicesProgressBar == null) {
        break missingId;
      }

      id = R.id.device_types;
      RecyclerView deviceTypes = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypes == null) {
        break missingId;
      }

      id = R.id.msa_limit_text;
      AlarmTextView msaLimitText = ViewBindings.findChildViewById(rootView, id);
      if (msaLimitText == null) {
        break missingId;
      }

      id = R.id.no_supported_devices;
      AlarmTextView noSupportedDevices = ViewBindings.findChildViewById(rootView, id);
      if (noSupportedDevices == null) {
        break missingId;
      }

      id = R.id.row_switch;
      BrandedSwitch rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.setting_sub_header;
      AlarmSubtitleRowView settingSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingSubHeader == null) {
        break missingId;
      }

      // system_name is also looked up by DeviceControlsSettingsRowBinding; the two lookups do not
      // clash because each binding searches only under its own root.
      id = R.id.system_name;
      AlarmTextView systemName = ViewBindings.findChildViewById(rootView, id);
      if (systemName == null) {
        break missingId;
      }

      return new DeviceControlsSettingsDetailsFragmentBinding((ConstraintLayout) rootView,
          availableDevicesProgressBar, deviceTypes, msaLimitText, noSupportedDevices, rowSwitch,
          settingSubHeader, systemName);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
