/*
 * Wraps the card_sensors layout, whose root is a SensorStatusView, in a binding with no child
 * fields. Callers inflate it through either inflate method or bind an existing view, and reach the
 * view through getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.security.view.SensorStatusView;

public final class CardSensorsBinding implements ViewBinding {
  @NonNull
  private final SensorStatusView rootView;

  private CardSensorsBinding(@NonNull SensorStatusView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SensorStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root; it is added to parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.card_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSensorsBinding bind(@NonNull View rootView) {
    // The explicit check makes a null rootView fail here with the message "rootView"; casting null
    // alone would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a SensorStatusView throws ClassCastException.
    return new CardSensorsBinding((SensorStatusView) rootView);
  }
}
