/*
 * Gives typed access to a setpoint editing screen under a LinearLayout root: an icon, two flavor
 * texts, a warning LinearLayout, a warning text, a RecyclerView, and two nested setpoint
 * controller bindings for heat and cool. inflate builds the view tree and passes its root to bind.
 * bind finds each child by id in a fixed order, wraps each controller view with
 * ThermostatSetpointControllerBinding.bind right after finding it, and only then calls the private
 * constructor. bind throws NullPointerException at the first child not found, so no instance is
 * built with a missing view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the thermostat_schedules_setpoint_edit_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatSchedulesSetpointEditFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scheduleTypeIcon;

  @NonNull
  public final TextView setSetpointsFlavorText;

  /**
   * Not a view but a binding made from the view found under the heat controller id.
   */
  @NonNull
  public final ThermostatSetpointControllerBinding thermostatHeatSetpointController;

  @NonNull
  public final ThermostatSetpointControllerBinding thermostatCoolSetpointController;

  @NonNull
  public final LinearLayout setpointWarningMessage;

  @NonNull
  public final TextView setpointWarningText;

  @NonNull
  public final TextView tempSensorFlavorText;

  /**
   * Typed as RecyclerView, so the view under this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView pairedTempSensorsRecyclerView;

  private ThermostatSchedulesSetpointEditFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView scheduleTypeIcon, @NonNull TextView setSetpointsFlavorText, @NonNull ThermostatSetpointControllerBinding thermostatHeatSetpointController, @NonNull ThermostatSetpointControllerBinding thermostatCoolSetpointController, @NonNull LinearLayout setpointWarningMessage, @NonNull TextView setpointWarningText, @NonNull TextView tempSensorFlavorText, @NonNull RecyclerView pairedTempSensorsRecyclerView) {
    this.rootView = rootView;
    this.scheduleTypeIcon = scheduleTypeIcon;
    this.setSetpointsFlavorText = setSetpointsFlavorText;
    this.thermostatHeatSetpointController = thermostatHeatSetpointController;
    this.thermostatCoolSetpointController = thermostatCoolSetpointController;
    this.setpointWarningMessage = setpointWarningMessage;
    this.setpointWarningText = setpointWarningText;
    this.tempSensorFlavorText = tempSensorFlavorText;
    this.pairedTempSensorsRecyclerView = pairedTempSensorsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSchedulesSetpointEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSchedulesSetpointEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the parent only gives layout params; attaching follows below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.thermostat_schedules_setpoint_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSchedulesSetpointEditFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Only a break skips the return at the end of this block, so the throw below runs only when a
    // lookup found nothing.
    missingId: {
      id = R.id.schedule_type_icon;
      ImageView scheduleTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeIcon == null) {
        break missingId;
      }

      id = R.id.set_setpoints_flavor_text;
      TextView setSetpointsFlavorText = ViewBindings.findChildViewById(rootView, id);
      if (setSetpointsFlavorText == null) {
        break missingId;
      }

      id = R.id.thermostat_heat_setpoint_controller;
      // Found as a plain View, since it is handed to ThermostatSetpointControllerBinding.bind
      // rather than stored.
      View thermostatHeatSetpointController = ViewBindings.findChildViewById(rootView, id);
      if (thermostatHeatSetpointController == null) {
        break missingId;
      }
      // Bound at once, before the cool controller is looked up, so anything this call throws comes
      // before any later lookup.
      ThermostatSetpointControllerBinding binding_thermostatHeatSetpointController = ThermostatSetpointControllerBinding.bind(thermostatHeatSetpointController);

      id = R.id.thermostat_cool_setpoint_controller;
      View thermostatCoolSetpointController = ViewBindings.findChildViewById(rootView, id);
      if (thermostatCoolSetpointController == null) {
        break missingId;
      }
      // Same order for the cool controller: find, check, then bind.
      ThermostatSetpointControllerBinding binding_thermostatCoolSetpointController = ThermostatSetpointControllerBinding.bind(thermostatCoolSetpointController);

      id = R.id.setpoint_warning_message;
      LinearLayout setpointWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (setpointWarningMessage == null) {
        break missingId;
      }

      id = R.id.setpoint_warning_text;
      TextView setpointWarningText = ViewBindings.findChildViewById(rootView, id);
      if (setpointWarningText == null) {
        break missingId;
      }

      id = R.id.temp_sensor_flavor_text;
      TextView tempSensorFlavorText = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorFlavorText == null) {
        break missingId;
      }

      id = R.id.paired_temp_sensors_recycler_view;
      // The last lookup; if it fails, every earlier child was found and both controllers were
      // already bound.
      RecyclerView pairedTempSensorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pairedTempSensorsRecyclerView == null) {
        break missingId;
      }

      return new ThermostatSchedulesSetpointEditFragmentBinding((LinearLayout) rootView, scheduleTypeIcon, setSetpointsFlavorText, binding_thermostatHeatSetpointController, binding_thermostatCoolSetpointController, setpointWarningMessage, setpointWarningText, tempSensorFlavorText, pairedTempSensorsRecyclerView);
    }
    // Example: with only setpoint_warning_text missing, id holds that id here, and the message
    // ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
