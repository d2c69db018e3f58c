/*
 * Gives typed access to a LinearLayout root holding seven children: an averaging header and
 * description, a select heading and list, and a divider, heading and list for the occupied group.
 * inflate builds the view tree and passes its root to bind. bind finds the seven children by id in
 * a fixed order and gives them to the private constructor, the only place the final fields are
 * set. bind throws NullPointerException at the first missing child, so a built instance never
 * holds a null view.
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

/**
 * Holds the views of the thermostat_remote_temperature_sensors_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatRemoteTemperatureSensorsFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to it, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averagingEnabledHeader;

  @NonNull
  public final TextView averagingEnabledDescription;

  @NonNull
  public final TextView selectRemoteTempSensorsHeading;

  /**
   * Typed as LinearLayout, so the view under this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout selectRemoteTempSensorsList;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View occupiedHeadingDivider;

  @NonNull
  public final TextView occupiedRemoteTempSensorsHeading;

  @NonNull
  public final LinearLayout occupiedRemoteTempSensorsList;

  private ThermostatRemoteTemperatureSensorsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView averagingEnabledHeader, @NonNull TextView averagingEnabledDescription, @NonNull TextView selectRemoteTempSensorsHeading, @NonNull LinearLayout selectRemoteTempSensorsList, @NonNull View occupiedHeadingDivider, @NonNull TextView occupiedRemoteTempSensorsHeading, @NonNull LinearLayout occupiedRemoteTempSensorsList) {
    this.rootView = rootView;
    this.averagingEnabledHeader = averagingEnabledHeader;
    this.averagingEnabledDescription = averagingEnabledDescription;
    this.selectRemoteTempSensorsHeading = selectRemoteTempSensorsHeading;
    this.selectRemoteTempSensorsList = selectRemoteTempSensorsList;
    this.occupiedHeadingDivider = occupiedHeadingDivider;
    this.occupiedRemoteTempSensorsHeading = occupiedRemoteTempSensorsHeading;
    this.occupiedRemoteTempSensorsList = occupiedRemoteTempSensorsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatRemoteTemperatureSensorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatRemoteTemperatureSensorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the parent, if any, only gives layout params; the flag below
    // decides adding, and when it is true a null parent fails at addView.
    View root = inflater.inflate(R.layout.thermostat_remote_temperature_sensors_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatRemoteTemperatureSensorsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Only a break leaves this block without returning, so the throw after it is reached only when
    // a lookup found nothing.
    missingId: {
      id = R.id.averaging_enabled_header;
      TextView averagingEnabledHeader = ViewBindings.findChildViewById(rootView, id);
      if (averagingEnabledHeader == null) {
        break missingId;
      }

      id = R.id.averaging_enabled_description;
      TextView averagingEnabledDescription = ViewBindings.findChildViewById(rootView, id);
      if (averagingEnabledDescription == null) {
        break missingId;
      }

      id = R.id.select_remote_temp_sensors_heading;
      TextView selectRemoteTempSensorsHeading = ViewBindings.findChildViewById(rootView, id);
      if (selectRemoteTempSensorsHeading == null) {
        break missingId;
      }

      id = R.id.select_remote_temp_sensors_list;
      LinearLayout selectRemoteTempSensorsList = ViewBindings.findChildViewById(rootView, id);
      if (selectRemoteTempSensorsList == null) {
        break missingId;
      }

      id = R.id.occupied_heading_divider;
      View occupiedHeadingDivider = ViewBindings.findChildViewById(rootView, id);
      if (occupiedHeadingDivider == null) {
        break missingId;
      }

      id = R.id.occupied_remote_temp_sensors_heading;
      TextView occupiedRemoteTempSensorsHeading = ViewBindings.findChildViewById(rootView, id);
      if (occupiedRemoteTempSensorsHeading == null) {
        break missingId;
      }

      // If the occupied heading and list are both absent, the heading's id is reported, because it
      // is tried first and the list is never looked up.
      id = R.id.occupied_remote_temp_sensors_list;
      LinearLayout occupiedRemoteTempSensorsList = ViewBindings.findChildViewById(rootView, id);
      if (occupiedRemoteTempSensorsList == null) {
        break missingId;
      }

      return new ThermostatRemoteTemperatureSensorsFragmentBinding((LinearLayout) rootView, averagingEnabledHeader, averagingEnabledDescription, selectRemoteTempSensorsHeading, selectRemoteTempSensorsList, occupiedHeadingDivider, occupiedRemoteTempSensorsHeading, occupiedRemoteTempSensorsList);
    }
    // getResourceName gives the full package:type/entry name of id, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
