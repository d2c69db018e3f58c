/*
 * Wraps an already inflated security screen layout whose root is an AlarmSwipeRefreshLayout and
 * gives typed, direct references to its eight required child views, so callers skip repeated id
 * lookups. bind is the only way to get an instance. It looks each child up by id under the root in
 * a fixed order, then either builds the binding or throws naming the first id it could not find.
 * The root is kept twice, as rootView for getRoot and as the public swipeRefreshView field.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.AdtAlarmView;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.PagingDevicePresentableView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AdtSecurityFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as swipeRefreshView, since both come from casting
   * the one root view in bind.
   */
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final AdtAlarmView adtAlarmView;

  @NonNull
  public final AlarmTextView optionalText;

  @NonNull
  public final PagingDevicePresentableView partitionPagingDeviceView;

  @NonNull
  public final AlarmTextView securityActiveSensorsText;

  @NonNull
  public final LinearLayout securityFragmentActiveSensorsList;

  @NonNull
  public final LinearLayout securityFragmentArmingOptionsLayout;

  @NonNull
  public final LinearLayout securityFragmentButtonsLayout;

  @NonNull
  public final LinearLayout securityFragmentControlsSensorsLayout;

  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshView;

  private AdtSecurityFragmentLayoutBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull AdtAlarmView adtAlarmView, @NonNull AlarmTextView optionalText,
      @NonNull PagingDevicePresentableView partitionPagingDeviceView,
      @NonNull AlarmTextView securityActiveSensorsText,
      @NonNull LinearLayout securityFragmentActiveSensorsList,
      @NonNull LinearLayout securityFragmentArmingOptionsLayout,
      @NonNull LinearLayout securityFragmentButtonsLayout,
      @NonNull LinearLayout securityFragmentControlsSensorsLayout,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshView) {
    this.rootView = rootView;
    this.adtAlarmView = adtAlarmView;
    this.optionalText = optionalText;
    this.partitionPagingDeviceView = partitionPagingDeviceView;
    this.securityActiveSensorsText = securityActiveSensorsText;
    this.securityFragmentActiveSensorsList = securityFragmentActiveSensorsList;
    this.securityFragmentArmingOptionsLayout = securityFragmentArmingOptionsLayout;
    this.securityFragmentButtonsLayout = securityFragmentButtonsLayout;
    this.securityFragmentControlsSensorsLayout = securityFragmentControlsSensorsLayout;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdtSecurityFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Each null result breaks out of this labelled block with id still set to the failed lookup,
    // which skips the return. For example, if adt_alarm_view is found but optional_text is not, id
    // holds R.id.optional_text at the break, the error names that id, and the lookups after it
    // never run.
    missingId: {
      id = R.id.adt_alarm_view;
      AdtAlarmView adtAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (adtAlarmView == null) {
        break missingId;
      }

      id = R.id.optional_text;
      AlarmTextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.partition_paging_device_view;
      PagingDevicePresentableView partitionPagingDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (partitionPagingDeviceView == null) {
        break missingId;
      }

      id = R.id.security_active_sensors_text;
      AlarmTextView securityActiveSensorsText = ViewBindings.findChildViewById(rootView, id);
      if (securityActiveSensorsText == null) {
        break missingId;
      }

      id = R.id.security_fragment_active_sensors_list;
      LinearLayout securityFragmentActiveSensorsList = ViewBindings.findChildViewById(rootView, id);
      if (securityFragmentActiveSensorsList == null) {
        break missingId;
      }

      id = R.id.security_fragment_arming_options_layout;
      LinearLayout securityFragmentArmingOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityFragmentArmingOptionsLayout == null) {
        break missingId;
      }

      id = R.id.security_fragment_buttons_layout;
      LinearLayout securityFragmentButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityFragmentButtonsLayout == null) {
        break missingId;
      }

      id = R.id.security_fragment_controls_sensors_layout;
      LinearLayout securityFragmentControlsSensorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityFragmentControlsSensorsLayout == null) {
        break missingId;
      }

      // The swipe-refresh field is the root view itself, so it is cast rather than searched for
      // among the children.
      AlarmSwipeRefreshLayout swipeRefreshView = (AlarmSwipeRefreshLayout) rootView;

      return new AdtSecurityFragmentLayoutBinding((AlarmSwipeRefreshLayout) rootView, adtAlarmView,
          optionalText, partitionPagingDeviceView, securityActiveSensorsText,
          securityFragmentActiveSensorsList, securityFragmentArmingOptionsLayout,
          securityFragmentButtonsLayout, securityFragmentControlsSensorsLayout, swipeRefreshView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
