/*
 * Binds car_history_item, a ConstraintLayout row showing an alert icon, a details arrow, a date, a
 * distance and a duration. bind takes the container directly from the root and then looks up the
 * five children in order. It returns a holder only if all five children are present, else it
 * throws naming the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CarHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout historyContainer;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView arrowTripDetails;

  @NonNull
  public final AlarmTextView historyDate;

  @NonNull
  public final AlarmTextView historyDistance;

  @NonNull
  public final AlarmTextView historyTimeDuration;

  private CarHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout historyContainer, @NonNull ImageView alertIcon, @NonNull ImageView arrowTripDetails, @NonNull AlarmTextView historyDate, @NonNull AlarmTextView historyDistance, @NonNull AlarmTextView historyTimeDuration) {
    this.rootView = rootView;
    this.historyContainer = historyContainer;
    this.alertIcon = alertIcon;
    this.arrowTripDetails = arrowTripDetails;
    this.historyDate = historyDate;
    this.historyDistance = historyDistance;
    this.historyTimeDuration = historyTimeDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind can take the container from it by cast.
    View root = inflater.inflate(R.layout.car_history_item, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Every child lookup below breaks to the shared failure path with id set to the view that
    // could not be found.
    missingId: {
      // The container is the root itself, obtained by cast rather than lookup, so no id check
      // applies to it. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any child is searched.
      ConstraintLayout historyContainer = (ConstraintLayout) rootView;

      // alert_icon is the same id that CarTripAlertItemBinding binds. Lookups are scoped to this
      // root, so the two layouts do not interfere.
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.arrow_trip_details;
      ImageView arrowTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (arrowTripDetails == null) {
        break missingId;
      }

      id = R.id.history_date;
      AlarmTextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.history_distance;
      AlarmTextView historyDistance = ViewBindings.findChildViewById(rootView, id);
      if (historyDistance == null) {
        break missingId;
      }

      id = R.id.history_time_duration;
      AlarmTextView historyTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (historyTimeDuration == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both references end up identical.
      return new CarHistoryItemBinding((ConstraintLayout) rootView, historyContainer, alertIcon, arrowTripDetails, historyDate, historyDistance, historyTimeDuration);
    }
    // Reached only through a break, so id is always one of the five child ids, never the
    // container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
