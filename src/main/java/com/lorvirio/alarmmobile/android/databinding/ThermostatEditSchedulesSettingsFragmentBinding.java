/*
 * Gives typed access to a LinearLayout root and two nested choice rows found beneath it. inflate
 * builds the view tree and hands its root to bind. bind finds each row by id in a fixed order,
 * wraps it with ThermostatScheduleSettingsChoiceLayoutBinding.bind, and only then calls the
 * private constructor. If a row, or a child inside one, is missing, bind throws
 * NullPointerException and no instance is made.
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

/**
 * Holds the thermostat_edit_schedules_settings_fragment layout: the schedule type's and the number
 * of setpoints' choice rows.
 */
public final class ThermostatEditSchedulesSettingsFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; bind casts it, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Made from the found row view by the nested bind, so a child missing inside this row throws
   * from that call before the type row is looked up.
   */
  @NonNull
  public final ThermostatScheduleSettingsChoiceLayoutBinding thermostatEditSchedulesSetpointsLayout;

  @NonNull
  public final ThermostatScheduleSettingsChoiceLayoutBinding thermostatEditSchedulesTypeLayout;

  private ThermostatEditSchedulesSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ThermostatScheduleSettingsChoiceLayoutBinding thermostatEditSchedulesSetpointsLayout,
      @NonNull ThermostatScheduleSettingsChoiceLayoutBinding thermostatEditSchedulesTypeLayout) {
    this.rootView = rootView;
    this.thermostatEditSchedulesSetpointsLayout = thermostatEditSchedulesSetpointsLayout;
    this.thermostatEditSchedulesTypeLayout = thermostatEditSchedulesTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatEditSchedulesSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatEditSchedulesSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so it only supplies layout params; adding happens
    // below and only on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.thermostat_edit_schedules_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatEditSchedulesSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the row that was not found; a
    // missing setpoints row stops bind before the type row is tried.
    missingId: {
      id = R.id.thermostat_edit_schedules_setpoints_layout;
      View thermostatEditSchedulesSetpointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (thermostatEditSchedulesSetpointsLayout == null) {
        break missingId;
      }
      ThermostatScheduleSettingsChoiceLayoutBinding binding_thermostatEditSchedulesSetpointsLayout =
          ThermostatScheduleSettingsChoiceLayoutBinding.bind(thermostatEditSchedulesSetpointsLayout);

      id = R.id.thermostat_edit_schedules_type_layout;
      View thermostatEditSchedulesTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thermostatEditSchedulesTypeLayout == null) {
        break missingId;
      }
      ThermostatScheduleSettingsChoiceLayoutBinding binding_thermostatEditSchedulesTypeLayout =
          ThermostatScheduleSettingsChoiceLayoutBinding.bind(thermostatEditSchedulesTypeLayout);

      return new ThermostatEditSchedulesSettingsFragmentBinding((LinearLayout) rootView,
          binding_thermostatEditSchedulesSetpointsLayout, binding_thermostatEditSchedulesTypeLayout);
    }
    // getResourceName gives the full package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
