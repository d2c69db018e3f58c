/*
 * Wraps a layout whose root is itself the only bound view, an AlarmButton, so bind needs no child
 * lookup.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class WifiAdvancedSettingsButtonBinding implements ViewBinding {
  @NonNull
  private final AlarmButton rootView;

  @NonNull
  public final AlarmButton showAdvancedDetails;

  private WifiAdvancedSettingsButtonBinding(@NonNull AlarmButton rootView,
      @NonNull AlarmButton showAdvancedDetails) {
    this.rootView = rootView;
    this.showAdvancedDetails = showAdvancedDetails;
  }

  @Override
  @NonNull
  public AlarmButton getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiAdvancedSettingsButtonBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would fail on a null root first, hence this explicit check;
    // the cast below throws ClassCastException if the root is not an AlarmButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AlarmButton showAdvancedDetails = (AlarmButton) rootView;

    // rootView and showAdvancedDetails both refer to the root.
    return new WifiAdvancedSettingsButtonBinding((AlarmButton) rootView, showAdvancedDetails);
  }
}
