/*
 * Inflates or binds thermostat_actions_rts_dialog and exposes its LinearLayout root with three
 * LinearLayout containers and a warning TextView. Both inflate overloads end in bind, which
 * resolves cool_layout, heat_layout, rts_row_layout and scenes_rts_warning in that order. It
 * constructs the binding only when all four are found.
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
 * Holds the thermostat_actions_rts_dialog layout: the heat and cool column heads, the rows of the
 * thermostat and its sensors, and the warning shown when the scene sets a preset.
 */
public final class ThermostatActionsRtsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cool_layout and heat_layout IDs are also used in thermostat_actions_rts_row.
   * findChildViewById searches only below the given root, so each binding resolves its own copies.
   */
  @NonNull
  public final LinearLayout coolLayout;

  @NonNull
  public final LinearLayout heatLayout;

  @NonNull
  public final LinearLayout rtsRowLayout;

  @NonNull
  public final TextView scenesRtsWarning;

  private ThermostatActionsRtsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout coolLayout, @NonNull LinearLayout heatLayout, @NonNull LinearLayout rtsRowLayout, @NonNull TextView scenesRtsWarning) {
    this.rootView = rootView;
    this.coolLayout = coolLayout;
    this.heatLayout = heatLayout;
    this.rtsRowLayout = rtsRowLayout;
    this.scenesRtsWarning = scenesRtsWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatActionsRtsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatActionsRtsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView runs only when attachToParent is true. That
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.thermostat_actions_rts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatActionsRtsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup jumps out of the block with id still set to that view's ID, and the
      // code after the block turns it into a readable name for the exception.
      id = R.id.cool_layout;
      LinearLayout coolLayout = ViewBindings.findChildViewById(rootView, id);
      if (coolLayout == null) {
        break missingId;
      }

      id = R.id.heat_layout;
      LinearLayout heatLayout = ViewBindings.findChildViewById(rootView, id);
      if (heatLayout == null) {
        break missingId;
      }

      id = R.id.rts_row_layout;
      LinearLayout rtsRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtsRowLayout == null) {
        break missingId;
      }

      id = R.id.scenes_rts_warning;
      TextView scenesRtsWarning = ViewBindings.findChildViewById(rootView, id);
      if (scenesRtsWarning == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a wrong root
      // type throws ClassCastException here.
      return new ThermostatActionsRtsDialogBinding((LinearLayout) rootView, coolLayout, heatLayout, rtsRowLayout, scenesRtsWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
