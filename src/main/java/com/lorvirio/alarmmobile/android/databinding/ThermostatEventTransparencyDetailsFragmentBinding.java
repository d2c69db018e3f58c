/*
 * Gives typed access to the five views of one details layout under a LinearLayout root. inflate
 * builds the view tree and passes its root to bind. bind finds each child by id beneath that root
 * in a fixed order and passes them all to the private constructor. The fields are final and set
 * only there, so each instance matches one view tree, and nothing is built when a child is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Holds the views of the thermostat_event_transparency_details_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatEventTransparencyDetailsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so any other root class fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thermostatEventTransparencyIcon;

  @NonNull
  public final TextView thermostatEventTransparencyTitle;

  @NonNull
  public final TextView thermostatEventTransparencyDesc;

  @NonNull
  public final TextView temperatureSettingsFlairMessage;

  /**
   * Found by id like the rest; the lookup result is cast to AlarmButton on assignment, so a view
   * of another class under this id throws ClassCastException.
   */
  @NonNull
  public final AlarmButton temperatureSettingsButton;

  private ThermostatEventTransparencyDetailsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView thermostatEventTransparencyIcon, @NonNull TextView thermostatEventTransparencyTitle, @NonNull TextView thermostatEventTransparencyDesc, @NonNull TextView temperatureSettingsFlairMessage, @NonNull AlarmButton temperatureSettingsButton) {
    this.rootView = rootView;
    this.thermostatEventTransparencyIcon = thermostatEventTransparencyIcon;
    this.thermostatEventTransparencyTitle = thermostatEventTransparencyTitle;
    this.thermostatEventTransparencyDesc = thermostatEventTransparencyDesc;
    this.temperatureSettingsFlairMessage = temperatureSettingsFlairMessage;
    this.temperatureSettingsButton = temperatureSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatEventTransparencyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatEventTransparencyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the parent only supplies layout params; with attachToParent
    // true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.thermostat_event_transparency_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatEventTransparencyDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Returning from inside the block skips the code after it, so that code runs only after a
    // break.
    missingId: {
      id = R.id.thermostat_event_transparency_icon;
      ImageView thermostatEventTransparencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (thermostatEventTransparencyIcon == null) {
        break missingId;
      }

      id = R.id.thermostat_event_transparency_title;
      TextView thermostatEventTransparencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (thermostatEventTransparencyTitle == null) {
        break missingId;
      }

      id = R.id.thermostat_event_transparency_desc;
      TextView thermostatEventTransparencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (thermostatEventTransparencyDesc == null) {
        break missingId;
      }

      id = R.id.temperature_settings_flair_message;
      TextView temperatureSettingsFlairMessage = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSettingsFlairMessage == null) {
        break missingId;
      }

      id = R.id.temperature_settings_button;
      AlarmButton temperatureSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSettingsButton == null) {
        break missingId;
      }

      return new ThermostatEventTransparencyDetailsFragmentBinding((LinearLayout) rootView, thermostatEventTransparencyIcon, thermostatEventTransparencyTitle, thermostatEventTransparencyDesc, temperatureSettingsFlairMessage, temperatureSettingsButton);
    }
    // If, say, only the title is missing, id still holds the title's id here, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
