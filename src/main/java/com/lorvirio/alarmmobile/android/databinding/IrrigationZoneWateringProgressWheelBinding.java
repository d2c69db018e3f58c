/*
 * Binds the irrigation_zone_watering_progress_wheel layout: a FrameLayout root holding one
 * required ProgressBar. Callers use either inflate method, both of which end in bind, or call bind
 * on a view that is already inflated. bind looks up the bar by id and refuses to build the holder
 * if it is missing, so irrigationProgressBar is never null afterward.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the irrigation_zone_watering_progress_wheel layout: the wheel of a watering zone's progress.
 */
public final class IrrigationZoneWateringProgressWheelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar irrigationProgressBar;

  private IrrigationZoneWateringProgressWheelBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar irrigationProgressBar) {
    this.rootView = rootView;
    this.irrigationProgressBar = irrigationProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrrigationZoneWateringProgressWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrrigationZoneWateringProgressWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the same bind path runs in both cases; parent must
    // be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.irrigation_zone_watering_progress_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrrigationZoneWateringProgressWheelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.irrigation_progress_bar;
      ProgressBar irrigationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (irrigationProgressBar == null) {
        break missingId;
      }

      return new IrrigationZoneWateringProgressWheelBinding((FrameLayout) rootView, irrigationProgressBar);
    }
    // id still holds the last looked-up value, so getResourceName names the missing view, for
    // example a name ending in id/irrigation_progress_bar; the failure surfaces as a
    // NullPointerException rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
