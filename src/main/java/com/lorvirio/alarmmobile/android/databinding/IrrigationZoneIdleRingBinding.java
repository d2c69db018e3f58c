/*
 * Wraps the irrigation_zone_idle_ring layout, whose FrameLayout root has no child views to hold.
 * The two inflate methods and bind differ only in how they get that root, and both inflate paths
 * end in bind, which checks for null and casts.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the irrigation_zone_idle_ring layout: the ring a zone that is not watering shows, which starts it.
 */
public final class IrrigationZoneIdleRingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IrrigationZoneIdleRingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrrigationZoneIdleRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrrigationZoneIdleRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout parameters; attaching happens below, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.irrigation_zone_idle_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrrigationZoneIdleRingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new IrrigationZoneIdleRingBinding((FrameLayout) rootView);
  }
}
