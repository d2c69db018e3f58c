/*
 * Gives typed access to one sensor row: a check box, a status glyph, name and temperature texts,
 * and a humidity glyph and text under a LinearLayout root. inflate builds the row and passes its
 * root to bind. bind finds the six children by id in a fixed order and hands them to the private
 * constructor, the only place the final fields are set. A missing child stops bind with a
 * NullPointerException, so no row binding exists with an unset view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the thermostat_remote_temp_sensor_row layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatRemoteTempSensorRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot; bind casts the given view to LinearLayout, so another
   * root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tempSensorCheckBox;

  @NonNull
  public final ImageView tempSensorStatusGlyph;

  @NonNull
  public final TextView tempSensorName;

  @NonNull
  public final TextView tempSensorTemp;

  @NonNull
  public final ImageView tempSensorHumidityGlyph;

  @NonNull
  public final TextView tempSensorHumidity;

  private ThermostatRemoteTempSensorRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox tempSensorCheckBox, @NonNull ImageView tempSensorStatusGlyph, @NonNull TextView tempSensorName, @NonNull TextView tempSensorTemp, @NonNull ImageView tempSensorHumidityGlyph, @NonNull TextView tempSensorHumidity) {
    this.rootView = rootView;
    this.tempSensorCheckBox = tempSensorCheckBox;
    this.tempSensorStatusGlyph = tempSensorStatusGlyph;
    this.tempSensorName = tempSensorName;
    this.tempSensorTemp = tempSensorTemp;
    this.tempSensorHumidityGlyph = tempSensorHumidityGlyph;
    this.tempSensorHumidity = tempSensorHumidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatRemoteTempSensorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatRemoteTempSensorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it give layout params, while the flag below decides
    // attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.thermostat_remote_temp_sensor_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatRemoteTempSensorRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block is left only by return or break; code after it runs only on a break, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.temp_sensor_check_box;
      CheckBox tempSensorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorCheckBox == null) {
        break missingId;
      }

      id = R.id.temp_sensor_status_glyph;
      ImageView tempSensorStatusGlyph = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorStatusGlyph == null) {
        break missingId;
      }

      id = R.id.temp_sensor_name;
      TextView tempSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorName == null) {
        break missingId;
      }

      id = R.id.temp_sensor_temp;
      TextView tempSensorTemp = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorTemp == null) {
        break missingId;
      }

      // If both humidity views are missing, the glyph's id is reported, since it is tried first
      // and the text is never looked up.
      id = R.id.temp_sensor_humidity_glyph;
      ImageView tempSensorHumidityGlyph = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorHumidityGlyph == null) {
        break missingId;
      }

      id = R.id.temp_sensor_humidity;
      TextView tempSensorHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorHumidity == null) {
        break missingId;
      }

      return new ThermostatRemoteTempSensorRowBinding((LinearLayout) rootView, tempSensorCheckBox, tempSensorStatusGlyph, tempSensorName, tempSensorTemp, tempSensorHumidityGlyph, tempSensorHumidity);
    }
    // Turns the int id into its full package:type/entry name so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
