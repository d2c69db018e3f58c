/*
 * Gives typed access to a LinearLayout root with a title and two item texts. inflate builds the
 * layout and passes its root to bind. bind finds the three TextViews by id in a fixed order before
 * calling the private constructor. ThermostatEditSchedulesSettingsFragmentBinding calls bind on
 * each of its two included rows, so a failure here surfaces from that outer bind.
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
 * Holds the thermostat_schedule_settings_choice_layout layout: a setting's title and its two
 * choices, one of which is selected.
 */
public final class ThermostatScheduleSettingsChoiceLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final TextView settingsTitle;

  private ThermostatScheduleSettingsChoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstItem, @NonNull TextView secondItem, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatScheduleSettingsChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatScheduleSettingsChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the flag below decides whether the root is added, and it needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.thermostat_schedule_settings_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatScheduleSettingsChoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing one; with first_item
    // absent, the other two are never looked up.
    missingId: {
      id = R.id.first_item;
      TextView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      TextView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      return new ThermostatScheduleSettingsChoiceLayoutBinding((LinearLayout) rootView, firstItem,
          secondItem, settingsTitle);
    }
    // The message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
