/*
 * Collects typed references to the views of a car maintenance alert screen from a view tree that
 * is already inflated, so callers avoid repeated id lookups. The only way to get an instance is
 * bind. It looks up six required children by id and then hands them, with the root, to the private
 * constructor. getRoot returns the root the caller supplied. There is no inflate method, so the
 * caller inflates the layout itself and passes the resulting root, which must be a
 * ConstraintLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CarMaintenanceAlertFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; each public field below is a view found under
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final AlarmTextView carDescription;

  @NonNull
  public final AlarmButton logMaintenanceButton;

  @NonNull
  public final AlarmTextView maintenanceDueHeader;

  @NonNull
  public final AlarmButton remindMeAgainButton;

  @NonNull
  public final AlarmButton updateReminderScheduleButton;

  private CarMaintenanceAlertFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alertsRecyclerView, @NonNull AlarmTextView carDescription,
      @NonNull AlarmButton logMaintenanceButton, @NonNull AlarmTextView maintenanceDueHeader,
      @NonNull AlarmButton remindMeAgainButton, @NonNull AlarmButton updateReminderScheduleButton) {
    this.rootView = rootView;
    this.alertsRecyclerView = alertsRecyclerView;
    this.carDescription = carDescription;
    this.logMaintenanceButton = logMaintenanceButton;
    this.maintenanceDueHeader = maintenanceDueHeader;
    this.remindMeAgainButton = remindMeAgainButton;
    this.updateReminderScheduleButton = updateReminderScheduleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in a fixed order and the method stops at the first one absent, so if both
   * car_description and maintenance_due_header are missing, the message names only
   * car_description. A view whose id exists but whose class differs fails with ClassCastException
   * instead, because findChildViewById returns a generic type that is cast to the type of the
   * local variable.
   */
  @NonNull
  public static CarMaintenanceAlertFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.alerts_recycler_view;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.car_description;
      AlarmTextView carDescription = ViewBindings.findChildViewById(rootView, id);
      if (carDescription == null) {
        break missingId;
      }

      id = R.id.log_maintenance_button;
      AlarmButton logMaintenanceButton = ViewBindings.findChildViewById(rootView, id);
      if (logMaintenanceButton == null) {
        break missingId;
      }

      id = R.id.maintenance_due_header;
      AlarmTextView maintenanceDueHeader = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceDueHeader == null) {
        break missingId;
      }

      id = R.id.remind_me_again_button;
      AlarmButton remindMeAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (remindMeAgainButton == null) {
        break missingId;
      }

      id = R.id.update_reminder_schedule_button;
      AlarmButton updateReminderScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (updateReminderScheduleButton == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view error.
      return new CarMaintenanceAlertFragmentBinding((ConstraintLayout) rootView, alertsRecyclerView,
          carDescription, logMaintenanceButton, maintenanceDueHeader, remindMeAgainButton,
          updateReminderScheduleButton);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into the qualified package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
