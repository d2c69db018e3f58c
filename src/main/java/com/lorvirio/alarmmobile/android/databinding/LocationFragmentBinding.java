/*
 * Holds references to the views of the location_fragment layout, whose root must be a FrameLayout.
 * inflate builds the view hierarchy from that layout and hands its root to bind. bind finds eight
 * required child views by ID and throws on the first one missing; otherwise it builds the instance
 * through the private constructor. Callers that already have an inflated root can call bind
 * directly. getRoot returns the same FrameLayout that bind received.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSubtitleRowView;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class LocationFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts its argument. A root of any other type makes that cast
   * throw ClassCastException, but only after all eight lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stop tracking button.
   */
  @NonNull
  public final Button buttonLocationStopTrackingPhone;

  /**
   * Row for location issues.
   */
  @NonNull
  public final AlarmSubtitleRowView locationIssuesRow;

  /**
   * Message shown when location services are disabled.
   */
  @NonNull
  public final AlarmTextView locationServiceDisableText;

  /**
   * Information about location service optimization.
   */
  @NonNull
  public final AlarmTextView locationServiceOptimizationText;

  /**
   * Busy indicator.
   */
  @NonNull
  public final BrandedProgressBar progressBar;

  /**
   * Device name row.
   */
  @NonNull
  public final AlarmSubtitleRowView rowDeviceName;

  /**
   * Typed as a plain View, so bind accepts a view of any class at this ID, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View rowDividerLocationStopTracking;

  /**
   * Geo services row.
   */
  @NonNull
  public final AlarmSubtitleRowView rowGeoServices;

  private LocationFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonLocationStopTrackingPhone,
      @NonNull AlarmSubtitleRowView locationIssuesRow,
      @NonNull AlarmTextView locationServiceDisableText,
      @NonNull AlarmTextView locationServiceOptimizationText,
      @NonNull BrandedProgressBar progressBar, @NonNull AlarmSubtitleRowView rowDeviceName,
      @NonNull View rowDividerLocationStopTracking,
      @NonNull AlarmSubtitleRowView rowGeoServices) {
    this.rootView = rootView;
    this.buttonLocationStopTrackingPhone = buttonLocationStopTrackingPhone;
    this.locationIssuesRow = locationIssuesRow;
    this.locationServiceDisableText = locationServiceDisableText;
    this.locationServiceOptimizationText = locationServiceOptimizationText;
    this.progressBar = progressBar;
    this.rowDeviceName = rowDeviceName;
    this.rowDividerLocationStopTracking = rowDividerLocationStopTracking;
    this.rowGeoServices = rowGeoServices;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false so that inflate returns the layout's own
   * root rather than parent. Passing parent still lets the inflater build layout parameters suited
   * to it. When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the same order as the field declarations. The first absent view is the one
   * reported, and its ID is what id holds when the break leaves the labeled block.
   */
  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_location_stop_tracking_phone;
      Button buttonLocationStopTrackingPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationStopTrackingPhone == null) {
        break missingId;
      }

      id = R.id.location_issues_row;
      AlarmSubtitleRowView locationIssuesRow = ViewBindings.findChildViewById(rootView, id);
      if (locationIssuesRow == null) {
        break missingId;
      }

      id = R.id.location_service_disable_text;
      AlarmTextView locationServiceDisableText = ViewBindings.findChildViewById(rootView, id);
      if (locationServiceDisableText == null) {
        break missingId;
      }

      id = R.id.location_service_optimization_text;
      AlarmTextView locationServiceOptimizationText = ViewBindings.findChildViewById(rootView, id);
      if (locationServiceOptimizationText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BrandedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.row_device_name;
      AlarmSubtitleRowView rowDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (rowDeviceName == null) {
        break missingId;
      }

      id = R.id.row_divider_location_stop_tracking;
      View rowDividerLocationStopTracking = ViewBindings.findChildViewById(rootView, id);
      if (rowDividerLocationStopTracking == null) {
        break missingId;
      }

      id = R.id.row_geo_services;
      AlarmSubtitleRowView rowGeoServices = ViewBindings.findChildViewById(rootView, id);
      if (rowGeoServices == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds, so a missing child is
      // reported before a wrong root type would be.
      return new LocationFragmentBinding((FrameLayout) rootView, buttonLocationStopTrackingPhone,
          locationIssuesRow, locationServiceDisableText, locationServiceOptimizationText,
          progressBar, rowDeviceName, rowDividerLocationStopTracking, rowGeoServices);
    }
    // Example: if row_geo_services is absent but all earlier IDs are present, id still holds
    // R.id.row_geo_services. The thrown message then ends with a name of the form
    // package:id/row_geo_services.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
