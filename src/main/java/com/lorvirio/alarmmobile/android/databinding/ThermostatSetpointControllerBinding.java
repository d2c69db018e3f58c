/*
 * Binds thermostat_setpoint_controller, a LinearLayout root with up and down chevron images, a
 * setpoint text, a setpoint-type icon and an action text. Whichever route builds it, inflate or a
 * direct bind on an existing tree, bind resolves the five children by id in declaration order and
 * throws on the first one missing. As a result, every field a caller touches refers to a view
 * under getRoot.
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

/**
 * Holds the views of the thermostat_setpoint_controller layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatSetpointControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView temperatureUpChevron;

  @NonNull
  public final ImageView temperatureDownChevron;

  @NonNull
  public final TextView temperatureSetpoint;

  @NonNull
  public final ImageView setpointTypeIcon;

  @NonNull
  public final TextView whenSetpointTypeActionText;

  private ThermostatSetpointControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView temperatureUpChevron, @NonNull ImageView temperatureDownChevron, @NonNull TextView temperatureSetpoint, @NonNull ImageView setpointTypeIcon, @NonNull TextView whenSetpointTypeActionText) {
    this.rootView = rootView;
    this.temperatureUpChevron = temperatureUpChevron;
    this.temperatureDownChevron = temperatureDownChevron;
    this.temperatureSetpoint = temperatureSetpoint;
    this.setpointTypeIcon = setpointTypeIcon;
    this.whenSetpointTypeActionText = whenSetpointTypeActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSetpointControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSetpointControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root rather than the
    // parent. Attachment, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.thermostat_setpoint_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSetpointControllerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared throw, carrying
    // the id it last set.
    missingId: {
      id = R.id.temperature_up_chevron;
      ImageView temperatureUpChevron = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUpChevron == null) {
        break missingId;
      }

      id = R.id.temperature_down_chevron;
      ImageView temperatureDownChevron = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDownChevron == null) {
        break missingId;
      }

      id = R.id.temperature_setpoint;
      TextView temperatureSetpoint = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSetpoint == null) {
        break missingId;
      }

      id = R.id.setpoint_type_icon;
      ImageView setpointTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (setpointTypeIcon == null) {
        break missingId;
      }

      id = R.id.when_setpoint_type_action_text;
      TextView whenSetpointTypeActionText = ViewBindings.findChildViewById(rootView, id);
      if (whenSetpointTypeActionText == null) {
        break missingId;
      }

      // A non-LinearLayout root fails this cast with ClassCastException, even after all five
      // lookups succeeded.
      return new ThermostatSetpointControllerBinding((LinearLayout) rootView, temperatureUpChevron, temperatureDownChevron, temperatureSetpoint, setpointTypeIcon, whenSetpointTypeActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If temperature_setpoint is absent, both chevrons were already found. The
    // NullPointerException message is then the fixed prefix followed by the name getResourceName
    // gives that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
