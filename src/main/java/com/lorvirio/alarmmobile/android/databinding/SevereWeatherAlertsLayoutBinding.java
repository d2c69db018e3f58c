/*
 * Binds severe_weather_alerts_layout into public final fields: a LinearLayout root with four
 * TextViews (swaTitle, swaDescription, alertRangeText, panelStatusText) and two Buttons. Both
 * inflate overloads produce the view tree and hand it to bind. bind resolves the six ids one after
 * another and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds no state beyond the root and the six view references, all set once by the private
 * constructor.
 */
public final class SevereWeatherAlertsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView swaTitle;

  @NonNull
  public final TextView swaDescription;

  @NonNull
  public final TextView alertRangeText;

  @NonNull
  public final TextView panelStatusText;

  @NonNull
  public final Button primaryAlertButton;

  @NonNull
  public final Button secondaryAlertButton;

  private SevereWeatherAlertsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView swaTitle, @NonNull TextView swaDescription, @NonNull TextView alertRangeText, @NonNull TextView panelStatusText, @NonNull Button primaryAlertButton, @NonNull Button secondaryAlertButton) {
    this.rootView = rootView;
    this.swaTitle = swaTitle;
    this.swaDescription = swaDescription;
    this.alertRangeText = alertRangeText;
    this.panelStatusText = panelStatusText;
    this.primaryAlertButton = primaryAlertButton;
    this.secondaryAlertButton = secondaryAlertButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevereWeatherAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevereWeatherAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root. If
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.severe_weather_alerts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevereWeatherAlertsLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report which view was missing.
    int id;
    missingId: {
      // Order matters for the report. With alert_range_text and secondary_alert_button both
      // absent, the break happens at the third lookup and the message names alert_range_text.
      id = R.id.swa_title;
      TextView swaTitle = ViewBindings.findChildViewById(rootView, id);
      if (swaTitle == null) {
        break missingId;
      }

      id = R.id.swa_description;
      TextView swaDescription = ViewBindings.findChildViewById(rootView, id);
      if (swaDescription == null) {
        break missingId;
      }

      id = R.id.alert_range_text;
      TextView alertRangeText = ViewBindings.findChildViewById(rootView, id);
      if (alertRangeText == null) {
        break missingId;
      }

      id = R.id.panel_status_text;
      TextView panelStatusText = ViewBindings.findChildViewById(rootView, id);
      if (panelStatusText == null) {
        break missingId;
      }

      id = R.id.primary_alert_button;
      // A view with this id that is not a Button fails the typed assignment with
      // ClassCastException instead of breaking to the missing-id path.
      Button primaryAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryAlertButton == null) {
        break missingId;
      }

      id = R.id.secondary_alert_button;
      Button secondaryAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAlertButton == null) {
        break missingId;
      }

      return new SevereWeatherAlertsLayoutBinding((LinearLayout) rootView, swaTitle, swaDescription, alertRangeText, panelStatusText, primaryAlertButton, secondaryAlertButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
