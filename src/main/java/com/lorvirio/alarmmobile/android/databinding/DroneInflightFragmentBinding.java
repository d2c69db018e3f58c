/*
 * Binds the in-flight screen layout: typed references to its chips, buttons, tab strip and
 * containers, plus two nested bindings for the control and flight tab contents. bind looks each
 * view up in order and, for the two tab containers, hands the found view to the matching tab
 * binding's bind, so the whole hierarchy is checked in one pass. The first missing view, at any
 * depth, aborts with a NullPointerException naming its resource; otherwise the private constructor
 * stores everything and getRoot returns the root cast to ConstraintLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedTabLayout;
import com.google.android.material.chip.Chip;

public final class DroneInflightFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip batteryChip;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout chipContainer;

  /**
   * Holds a binding, not a view: its getRoot is the view found under control_tab_content, and its
   * fields reach that tab's children.
   */
  @NonNull
  public final DroneInflightControlTabBinding controlTabContent;

  @NonNull
  public final FrameLayout droneCameraView;

  @NonNull
  public final AlarmButton emergencyLand;

  @NonNull
  public final BrandedTabLayout flightControlTabLayout;

  /**
   * Nested binding for the view found under flight_tab_content; that view must be a
   * NestedScrollView for its bind to succeed.
   */
  @NonNull
  public final DroneInflightFlightTabBinding flightTabContent;

  @NonNull
  public final Chip flightTimeChip;

  @NonNull
  public final AlarmButton goToPoi;

  @NonNull
  public final AlarmButton returnToBase;

  @NonNull
  public final AlarmButton startMission;

  @NonNull
  public final FrameLayout tabContent;

  private DroneInflightFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip batteryChip, @NonNull LinearLayout buttonContainer,
      @NonNull ConstraintLayout chipContainer,
      @NonNull DroneInflightControlTabBinding controlTabContent,
      @NonNull FrameLayout droneCameraView, @NonNull AlarmButton emergencyLand,
      @NonNull BrandedTabLayout flightControlTabLayout,
      @NonNull DroneInflightFlightTabBinding flightTabContent, @NonNull Chip flightTimeChip,
      @NonNull AlarmButton goToPoi, @NonNull AlarmButton returnToBase,
      @NonNull AlarmButton startMission, @NonNull FrameLayout tabContent) {
    this.rootView = rootView;
    this.batteryChip = batteryChip;
    this.buttonContainer = buttonContainer;
    this.chipContainer = chipContainer;
    this.controlTabContent = controlTabContent;
    this.droneCameraView = droneCameraView;
    this.emergencyLand = emergencyLand;
    this.flightControlTabLayout = flightControlTabLayout;
    this.flightTabContent = flightTabContent;
    this.flightTimeChip = flightTimeChip;
    this.goToPoi = goToPoi;
    this.returnToBase = returnToBase;
    this.startMission = startMission;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DroneInflightFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.battery_chip;
      Chip batteryChip = ViewBindings.findChildViewById(rootView, id);
      if (batteryChip == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.chip_container;
      ConstraintLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.control_tab_content;
      // Looked up as a plain View because only its presence matters here; its type is checked by
      // the nested bind, which casts it to FrameLayout.
      View controlTabContent = ViewBindings.findChildViewById(rootView, id);
      if (controlTabContent == null) {
        break missingId;
      }
      // Runs the tab binding at once, before the remaining lookups; if a child inside the tab is
      // missing, the nested bind throws with that child's resource name, so this method's own
      // error path is not reached, even when later views such as drone_camera_view are absent too.
      DroneInflightControlTabBinding bindingControlTabContent = DroneInflightControlTabBinding.bind(controlTabContent);

      id = R.id.drone_camera_view;
      FrameLayout droneCameraView = ViewBindings.findChildViewById(rootView, id);
      if (droneCameraView == null) {
        break missingId;
      }

      id = R.id.emergency_land;
      AlarmButton emergencyLand = ViewBindings.findChildViewById(rootView, id);
      if (emergencyLand == null) {
        break missingId;
      }

      id = R.id.flight_control_tab_layout;
      BrandedTabLayout flightControlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightControlTabLayout == null) {
        break missingId;
      }

      id = R.id.flight_tab_content;
      View flightTabContent = ViewBindings.findChildViewById(rootView, id);
      if (flightTabContent == null) {
        break missingId;
      }
      // Same pattern as the control tab: the nested bind looks up mission_path_recycler and then
      // casts to NestedScrollView, and a missing recycler is reported from there.
      DroneInflightFlightTabBinding bindingFlightTabContent = DroneInflightFlightTabBinding.bind(flightTabContent);

      id = R.id.flight_time_chip;
      Chip flightTimeChip = ViewBindings.findChildViewById(rootView, id);
      if (flightTimeChip == null) {
        break missingId;
      }

      id = R.id.go_to_poi;
      AlarmButton goToPoi = ViewBindings.findChildViewById(rootView, id);
      if (goToPoi == null) {
        break missingId;
      }

      id = R.id.return_to_base;
      AlarmButton returnToBase = ViewBindings.findChildViewById(rootView, id);
      if (returnToBase == null) {
        break missingId;
      }

      id = R.id.start_mission;
      AlarmButton startMission = ViewBindings.findChildViewById(rootView, id);
      if (startMission == null) {
        break missingId;
      }

      id = R.id.tab_content;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the raw container views, so callers reach the
      // tab children through controlTabContent and flightTabContent.
      return new DroneInflightFragmentBinding((ConstraintLayout) rootView, batteryChip,
          buttonContainer, chipContainer, bindingControlTabContent, droneCameraView, emergencyLand,
          flightControlTabLayout, bindingFlightTabContent, flightTimeChip, goToPoi, returnToBase,
          startMission, tabContent);
    }
    // id still holds the last ID assigned before the break, which is the missing top-level view;
    // failures inside the tab bindings throw before reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
