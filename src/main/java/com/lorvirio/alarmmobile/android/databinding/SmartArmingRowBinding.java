/*
 * Holds typed references to one smart arming rule row. The row has icons, title and description
 * texts, a create button, a switch, a caret, a divider, and two ConstraintLayout Group helpers:
 * one for scheduled views and one for sensor-based views. Only bind is offered, so each row is
 * bound from a view that already exists, such as either of the two rows that
 * SmartArmingFragmentBinding finds by ID. bind checks each child under the row root and fails on
 * the first one that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class SmartArmingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton createButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RtlImageView gotoRuleCaret;

  @NonNull
  public final AlarmTextView ruleDescription;

  @NonNull
  public final RtlImageView ruleIcon;

  /**
   * This is the row root itself rather than a child, so ruleLayout and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ruleLayout;

  @NonNull
  public final AlarmTextView ruleSensorDescription;

  @NonNull
  public final RtlImageView ruleSensorIcon;

  @NonNull
  public final AlarmTextView ruleTitle;

  /**
   * A Group draws nothing itself; it references other views of the same ConstraintLayout by ID, so
   * setting visibility on this field shows or hides all of those views at once.
   */
  @NonNull
  public final Group scheduledViewsGroup;

  @NonNull
  public final Group sensorBasedViewsGroup;

  @NonNull
  public final BrandedSwitch switchButton;

  /**
   * Private, so bind is the only way to create instances, and bind passes the same root twice: as
   * rootView and as ruleLayout.
   */
  private SmartArmingRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton createButton, @NonNull View divider,
      @NonNull RtlImageView gotoRuleCaret, @NonNull AlarmTextView ruleDescription,
      @NonNull RtlImageView ruleIcon, @NonNull ConstraintLayout ruleLayout,
      @NonNull AlarmTextView ruleSensorDescription, @NonNull RtlImageView ruleSensorIcon,
      @NonNull AlarmTextView ruleTitle, @NonNull Group scheduledViewsGroup,
      @NonNull Group sensorBasedViewsGroup, @NonNull BrandedSwitch switchButton) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.divider = divider;
    this.gotoRuleCaret = gotoRuleCaret;
    this.ruleDescription = ruleDescription;
    this.ruleIcon = ruleIcon;
    this.ruleLayout = ruleLayout;
    this.ruleSensorDescription = ruleSensorDescription;
    this.ruleSensorIcon = ruleSensorIcon;
    this.ruleTitle = ruleTitle;
    this.scheduledViewsGroup = scheduledViewsGroup;
    this.sensorBasedViewsGroup = sensorBasedViewsGroup;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartArmingRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first missing view.
    // With eleven lookups in this order, a row that lacks both rule_title and switch_button
    // reports only rule_title.
    missingId: {
      id = R.id.create_button;
      DefaultButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.goto_rule_caret;
      RtlImageView gotoRuleCaret = ViewBindings.findChildViewById(rootView, id);
      if (gotoRuleCaret == null) {
        break missingId;
      }

      id = R.id.rule_description;
      AlarmTextView ruleDescription = ViewBindings.findChildViewById(rootView, id);
      if (ruleDescription == null) {
        break missingId;
      }

      id = R.id.rule_icon;
      RtlImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      // No ID lookup is done here, because findChildViewById skips the root. The root is reused by
      // cast instead, and no check at this step can break the block.
      ConstraintLayout ruleLayout = (ConstraintLayout) rootView;

      id = R.id.rule_sensor_description;
      AlarmTextView ruleSensorDescription = ViewBindings.findChildViewById(rootView, id);
      if (ruleSensorDescription == null) {
        break missingId;
      }

      id = R.id.rule_sensor_icon;
      RtlImageView ruleSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleSensorIcon == null) {
        break missingId;
      }

      id = R.id.rule_title;
      AlarmTextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.scheduled_views_group;
      Group scheduledViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduledViewsGroup == null) {
        break missingId;
      }

      id = R.id.sensor_based_views_group;
      Group sensorBasedViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (sensorBasedViewsGroup == null) {
        break missingId;
      }

      id = R.id.switch_button;
      BrandedSwitch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new SmartArmingRowBinding((ConstraintLayout) rootView, createButton, divider,
          gotoRuleCaret, ruleDescription, ruleIcon, ruleLayout, ruleSensorDescription,
          ruleSensorIcon, ruleTitle, scheduledViewsGroup, sensorBasedViewsGroup, switchButton);
    }
    // Resolved only after a break, so getResourceName runs only on the failure path, and the
    // message carries the ID's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
