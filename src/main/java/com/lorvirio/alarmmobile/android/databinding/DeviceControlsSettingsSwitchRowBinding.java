/*
 * Inflates or wraps the device_controls_settings_switch_row layout, a FrameLayout root holding one
 * AlarmSubtitleRowView under switch_row. Both inflate overloads delegate to bind. The public
 * switchRow field is set only after that child has been found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSubtitleRowView;

public final class DeviceControlsSettingsSwitchRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlarmSubtitleRowView switchRow;

  /**
   * Private, so a binding is created only by bind with a non-null row view.
   */
  private DeviceControlsSettingsSwitchRowBinding(@NonNull FrameLayout rootView, @NonNull AlarmSubtitleRowView switchRow) {
    this.rootView = rootView;
    this.switchRow = switchRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlsSettingsSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlsSettingsSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to build layout params, and attaching happens below through addView. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.device_controls_settings_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlsSettingsSwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_row;
      // The generic lookup returns whatever type the variable asks for. A view with this id that
      // is not an AlarmSubtitleRowView therefore fails here with ClassCastException.
      AlarmSubtitleRowView switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DeviceControlsSettingsSwitchRowBinding((FrameLayout) rootView, switchRow);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
