/*
 * Holds typed references to the root LinearLayout and five TextViews of the
 * location_issues_fragment layout, set once in the private constructor. inflate builds the view
 * tree, optionally adds it to the parent, and hands the root to bind. bind looks up each child by
 * id in a fixed order and stops at the first one that is absent. That id's resource name becomes
 * the message of a NullPointerException, so a binding is returned only when all five views exist.
 */
package com.lorvirio.alarmmobile.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.core.R;

/**
 * Binds location_issues_fragment: the description and one row per condition that keeps location
 * from working well.
 */
public final class LocationIssuesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationIssueBattery;

  @NonNull
  public final TextView locationIssueBatteryAppSpecific;

  @NonNull
  public final TextView locationIssueLocationServices;

  @NonNull
  public final TextView locationIssueWifiOff;

  @NonNull
  public final TextView locationIssuesDescription;

  private LocationIssuesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationIssueBattery, @NonNull TextView locationIssueBatteryAppSpecific,
      @NonNull TextView locationIssueLocationServices, @NonNull TextView locationIssueWifiOff,
      @NonNull TextView locationIssuesDescription) {
    this.rootView = rootView;
    this.locationIssueBattery = locationIssueBattery;
    this.locationIssueBatteryAppSpecific = locationIssueBatteryAppSpecific;
    this.locationIssueLocationServices = locationIssueLocationServices;
    this.locationIssueWifiOff = locationIssueWifiOff;
    this.locationIssuesDescription = locationIssuesDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIssuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new layout root itself rather than the
    // parent, so bind receives the layout's own LinearLayout and attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.location_issues_fragment, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIssuesFragmentBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.location_issue_battery;
      TextView locationIssueBattery = ViewBindings.findChildViewById(rootView, id);
      if (locationIssueBattery == null) {
        break missingId;
      }

      id = R.id.location_issue_battery_app_specific;
      TextView locationIssueBatteryAppSpecific = ViewBindings.findChildViewById(rootView, id);
      if (locationIssueBatteryAppSpecific == null) {
        break missingId;
      }

      id = R.id.location_issue_location_services;
      TextView locationIssueLocationServices = ViewBindings.findChildViewById(rootView, id);
      if (locationIssueLocationServices == null) {
        break missingId;
      }

      id = R.id.location_issue_wifi_off;
      TextView locationIssueWifiOff = ViewBindings.findChildViewById(rootView, id);
      if (locationIssueWifiOff == null) {
        break missingId;
      }

      id = R.id.location_issues_description;
      TextView locationIssuesDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationIssuesDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even when
      // all children were found.
      return new LocationIssuesFragmentBinding((LinearLayout) rootView, locationIssueBattery,
          locationIssueBatteryAppSpecific, locationIssueLocationServices, locationIssueWifiOff,
          locationIssuesDescription);
    }
    // getResourceName expands the id into its full name, so the message says which view was
    // absent, for example the Wi-Fi row's id when only that TextView is gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
