/*
 * Binds the trip_info_container layout, a LinearLayout with nine required child views. They are a
 * frame LinearLayout, duration, start and end time texts, an alerts ConstraintLayout, an alerts
 * ImageView, an RtlImageView arrow, an alerts TextView and a CarTripIndicatorsView. bind looks
 * each up by id beneath the root in that order and hands them to the private constructor, which
 * stores them in public final fields. Any child not found ends binding with a NullPointerException
 * naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTripIndicatorsView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class TripInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameConstraint;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ConstraintLayout alertsContainer;

  @NonNull
  public final ImageView imgAlerts;

  @NonNull
  public final RtlImageView imgArrowRightAlert;

  @NonNull
  public final TextView alerts;

  @NonNull
  public final CarTripIndicatorsView viewTripIndicators;

  private TripInfoContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frameConstraint, @NonNull TextView duration, @NonNull TextView startTime, @NonNull TextView endTime, @NonNull ConstraintLayout alertsContainer, @NonNull ImageView imgAlerts, @NonNull RtlImageView imgArrowRightAlert, @NonNull TextView alerts, @NonNull CarTripIndicatorsView viewTripIndicators) {
    this.rootView = rootView;
    this.frameConstraint = frameConstraint;
    this.duration = duration;
    this.startTime = startTime;
    this.endTime = endTime;
    this.alertsContainer = alertsContainer;
    this.imgAlerts = imgAlerts;
    this.imgArrowRightAlert = imgArrowRightAlert;
    this.alerts = alerts;
    this.viewTripIndicators = viewTripIndicators;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attach, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so root stays the layout's own LinearLayout, the view bind
    // needs; letting the inflater attach would return parent instead.
    View root = inflater.inflate(R.layout.trip_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripInfoContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_constraint;
      // The typed local relies on the generic return of findChildViewById; a view with this id but
      // another class throws ClassCastException at this assignment, not a NullPointerException.
      LinearLayout frameConstraint = ViewBindings.findChildViewById(rootView, id);
      if (frameConstraint == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.alerts_container;
      ConstraintLayout alertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsContainer == null) {
        break missingId;
      }

      id = R.id.img_alerts;
      ImageView imgAlerts = ViewBindings.findChildViewById(rootView, id);
      if (imgAlerts == null) {
        break missingId;
      }

      id = R.id.img_arrow_right_alert;
      // The same generic lookup returns RtlImageView and CarTripIndicatorsView already typed, with
      // no extra cast.
      RtlImageView imgArrowRightAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRightAlert == null) {
        break missingId;
      }

      id = R.id.alerts;
      TextView alerts = ViewBindings.findChildViewById(rootView, id);
      if (alerts == null) {
        break missingId;
      }

      id = R.id.view_trip_indicators;
      CarTripIndicatorsView viewTripIndicators = ViewBindings.findChildViewById(rootView, id);
      if (viewTripIndicators == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two TextViews such as
      // startTime and endTime would still compile but bind the wrong fields.
      return new TripInfoContainerBinding((LinearLayout) rootView, frameConstraint, duration, startTime, endTime, alertsContainer, imgAlerts, imgArrowRightAlert, alerts, viewTripIndicators);
    }
    // For example, if alerts_container is absent, every later child is skipped and the message
    // ends with id/alerts_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
