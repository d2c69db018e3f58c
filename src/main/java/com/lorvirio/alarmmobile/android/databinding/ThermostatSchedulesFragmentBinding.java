/*
 * Gives typed access to fourteen views of a schedules screen under a LinearLayout root: a subtext,
 * four LinearLayout containers, three ThermostatSchedulesSubtitleItemView rows and six
 * ThermostatSchedulesSingleItemView rows. inflate builds the view tree and hands its root to bind.
 * bind finds each child by id in a fixed order and only then calls the private constructor, the
 * one place the final fields are set. bind throws NullPointerException at the first missing child,
 * so a built instance never holds a null view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesSingleItemView;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatSchedulesSubtitleItemView;

/**
 * Holds the views of the thermostat_schedules_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatSchedulesFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so another root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView schedulesPageMainSubtext;

  /**
   * Typed as ThermostatSchedulesSingleItemView; the assignment in bind casts the found view, so a
   * view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final ThermostatSchedulesSingleItemView smartScheduleMainSelectionRow;

  /**
   * A LinearLayout found like the rows; bind does not check that any row lies inside it, only that
   * each id exists beneath the root.
   */
  @NonNull
  public final LinearLayout scheduleSettingsView;

  @NonNull
  public final LinearLayout smartScheduleSettings;

  /**
   * The home, away and sleep rows are the only fields of the subtitle item type.
   */
  @NonNull
  public final ThermostatSchedulesSubtitleItemView homeSetpointRow;

  @NonNull
  public final ThermostatSchedulesSubtitleItemView awaySetpointRow;

  @NonNull
  public final ThermostatSchedulesSubtitleItemView sleepSetpointRow;

  @NonNull
  public final ThermostatSchedulesSingleItemView smartScheduleHowItWorkRow;

  @NonNull
  public final ThermostatSchedulesSingleItemView smartScheduleActivityRow;

  @NonNull
  public final LinearLayout smartSchedulePeakProtectSection;

  @NonNull
  public final ThermostatSchedulesSingleItemView peakProtectRow;

  @NonNull
  public final LinearLayout customScheduleSettings;

  @NonNull
  public final ThermostatSchedulesSingleItemView heatingScheduleSettingsRow;

  @NonNull
  public final ThermostatSchedulesSingleItemView coolingScheduleSettingsRow;

  private ThermostatSchedulesFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView schedulesPageMainSubtext, @NonNull ThermostatSchedulesSingleItemView smartScheduleMainSelectionRow, @NonNull LinearLayout scheduleSettingsView, @NonNull LinearLayout smartScheduleSettings, @NonNull ThermostatSchedulesSubtitleItemView homeSetpointRow, @NonNull ThermostatSchedulesSubtitleItemView awaySetpointRow, @NonNull ThermostatSchedulesSubtitleItemView sleepSetpointRow, @NonNull ThermostatSchedulesSingleItemView smartScheduleHowItWorkRow, @NonNull ThermostatSchedulesSingleItemView smartScheduleActivityRow, @NonNull LinearLayout smartSchedulePeakProtectSection, @NonNull ThermostatSchedulesSingleItemView peakProtectRow, @NonNull LinearLayout customScheduleSettings, @NonNull ThermostatSchedulesSingleItemView heatingScheduleSettingsRow, @NonNull ThermostatSchedulesSingleItemView coolingScheduleSettingsRow) {
    this.rootView = rootView;
    this.schedulesPageMainSubtext = schedulesPageMainSubtext;
    this.smartScheduleMainSelectionRow = smartScheduleMainSelectionRow;
    this.scheduleSettingsView = scheduleSettingsView;
    this.smartScheduleSettings = smartScheduleSettings;
    this.homeSetpointRow = homeSetpointRow;
    this.awaySetpointRow = awaySetpointRow;
    this.sleepSetpointRow = sleepSetpointRow;
    this.smartScheduleHowItWorkRow = smartScheduleHowItWorkRow;
    this.smartScheduleActivityRow = smartScheduleActivityRow;
    this.smartSchedulePeakProtectSection = smartSchedulePeakProtectSection;
    this.peakProtectRow = peakProtectRow;
    this.customScheduleSettings = customScheduleSettings;
    this.heatingScheduleSettingsRow = heatingScheduleSettingsRow;
    this.coolingScheduleSettingsRow = coolingScheduleSettingsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSchedulesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSchedulesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the parent only lends layout params; adding happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.thermostat_schedules_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSchedulesFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block ends by return on success; only a break reaches the code after it, with id naming
    // the child just looked up.
    missingId: {
      id = R.id.schedules_page_main_subtext;
      TextView schedulesPageMainSubtext = ViewBindings.findChildViewById(rootView, id);
      if (schedulesPageMainSubtext == null) {
        break missingId;
      }

      id = R.id.smart_schedule_main_selection_row;
      // findChildViewById returns the generic type the variable asks for, so the cast to the
      // custom view class happens on this assignment.
      ThermostatSchedulesSingleItemView smartScheduleMainSelectionRow = ViewBindings.findChildViewById(rootView, id);
      if (smartScheduleMainSelectionRow == null) {
        break missingId;
      }

      id = R.id.schedule_settings_view;
      LinearLayout scheduleSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSettingsView == null) {
        break missingId;
      }

      id = R.id.smart_schedule_settings;
      LinearLayout smartScheduleSettings = ViewBindings.findChildViewById(rootView, id);
      if (smartScheduleSettings == null) {
        break missingId;
      }

      // The three subtitle rows are looked up in the order home, away, sleep; with away and sleep
      // both missing, the away id is the one reported.
      id = R.id.home_setpoint_row;
      ThermostatSchedulesSubtitleItemView homeSetpointRow = ViewBindings.findChildViewById(rootView, id);
      if (homeSetpointRow == null) {
        break missingId;
      }

      id = R.id.away_setpoint_row;
      ThermostatSchedulesSubtitleItemView awaySetpointRow = ViewBindings.findChildViewById(rootView, id);
      if (awaySetpointRow == null) {
        break missingId;
      }

      id = R.id.sleep_setpoint_row;
      ThermostatSchedulesSubtitleItemView sleepSetpointRow = ViewBindings.findChildViewById(rootView, id);
      if (sleepSetpointRow == null) {
        break missingId;
      }

      id = R.id.smart_schedule_how_it_work_row;
      ThermostatSchedulesSingleItemView smartScheduleHowItWorkRow = ViewBindings.findChildViewById(rootView, id);
      if (smartScheduleHowItWorkRow == null) {
        break missingId;
      }

      id = R.id.smart_schedule_activity_row;
      ThermostatSchedulesSingleItemView smartScheduleActivityRow = ViewBindings.findChildViewById(rootView, id);
      if (smartScheduleActivityRow == null) {
        break missingId;
      }

      // The section is looked up before peak_protect_row; if both are absent, the section's id is
      // reported.
      id = R.id.smart_schedule_peak_protect_section;
      LinearLayout smartSchedulePeakProtectSection = ViewBindings.findChildViewById(rootView, id);
      if (smartSchedulePeakProtectSection == null) {
        break missingId;
      }

      id = R.id.peak_protect_row;
      ThermostatSchedulesSingleItemView peakProtectRow = ViewBindings.findChildViewById(rootView, id);
      if (peakProtectRow == null) {
        break missingId;
      }

      // The custom schedule container is checked only after every earlier lookup has succeeded.
      id = R.id.custom_schedule_settings;
      LinearLayout customScheduleSettings = ViewBindings.findChildViewById(rootView, id);
      if (customScheduleSettings == null) {
        break missingId;
      }

      id = R.id.heating_schedule_settings_row;
      ThermostatSchedulesSingleItemView heatingScheduleSettingsRow = ViewBindings.findChildViewById(rootView, id);
      if (heatingScheduleSettingsRow == null) {
        break missingId;
      }

      // The last lookup: if only this row is missing, all thirteen earlier lookups have already
      // run before the throw.
      id = R.id.cooling_schedule_settings_row;
      ThermostatSchedulesSingleItemView coolingScheduleSettingsRow = ViewBindings.findChildViewById(rootView, id);
      if (coolingScheduleSettingsRow == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping two rows of the same type would still
      // compile but would bind fields to the wrong views.
      return new ThermostatSchedulesFragmentBinding((LinearLayout) rootView, schedulesPageMainSubtext, smartScheduleMainSelectionRow, scheduleSettingsView, smartScheduleSettings, homeSetpointRow, awaySetpointRow, sleepSetpointRow, smartScheduleHowItWorkRow, smartScheduleActivityRow, smartSchedulePeakProtectSection, peakProtectRow, customScheduleSettings, heatingScheduleSettingsRow, coolingScheduleSettingsRow);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
