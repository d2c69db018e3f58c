/*
 * Inflates or binds thermostat_actions_rts_row, a LinearLayout root with a name TextView and, for
 * heat and for cool, a CheckBox plus a LinearLayout. bind looks up the five children in field
 * order and returns a binding only when every one is found. The first one missing is named in a
 * NullPointerException.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the thermostat_actions_rts_row layout: a sensor's name and its heat and cool check boxes.
 */
public final class ThermostatActionsRtsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The check box and the layout that share a prefix are bound as separate views, and the code
   * here does not tie their states together.
   */
  @NonNull
  public final CheckBox coolCheckbox;

  @NonNull
  public final LinearLayout coolLayout;

  @NonNull
  public final CheckBox heatCheckbox;

  @NonNull
  public final LinearLayout heatLayout;

  @NonNull
  public final TextView rtsName;

  private ThermostatActionsRtsRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox coolCheckbox, @NonNull LinearLayout coolLayout, @NonNull CheckBox heatCheckbox, @NonNull LinearLayout heatLayout, @NonNull TextView rtsName) {
    this.rootView = rootView;
    this.coolCheckbox = coolCheckbox;
    this.coolLayout = coolLayout;
    this.heatCheckbox = heatCheckbox;
    this.heatLayout = heatLayout;
    this.rtsName = rtsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatActionsRtsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatActionsRtsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens only through addView when
    // attachToParent is true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.thermostat_actions_rts_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatActionsRtsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs also appear in the dialog layout, but the search covers only this row's root.
      // Each inflated row therefore binds its own check boxes and layouts.
      id = R.id.cool_checkbox;
      CheckBox coolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (coolCheckbox == null) {
        break missingId;
      }

      id = R.id.cool_layout;
      LinearLayout coolLayout = ViewBindings.findChildViewById(rootView, id);
      if (coolLayout == null) {
        break missingId;
      }

      id = R.id.heat_checkbox;
      CheckBox heatCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (heatCheckbox == null) {
        break missingId;
      }

      id = R.id.heat_layout;
      LinearLayout heatLayout = ViewBindings.findChildViewById(rootView, id);
      if (heatLayout == null) {
        break missingId;
      }

      id = R.id.rts_name;
      TextView rtsName = ViewBindings.findChildViewById(rootView, id);
      if (rtsName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all five lookups, so a root of another type fails with
      // ClassCastException rather than a missing-ID message.
      return new ThermostatActionsRtsRowBinding((LinearLayout) rootView, coolCheckbox, coolLayout, heatCheckbox, heatLayout, rtsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
