/*
 * Binds a settings row with a ConstraintLayout root holding an enabled text, an arrow image and a
 * system name. inflate loads device_controls_settings_row and calls bind, which requires all three
 * children and throws naming the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class DeviceControlsSettingsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView enabled;

  @NonNull
  public final RtlImageView rowArrow;

  @NonNull
  public final AlarmTextView systemName;

  private DeviceControlsSettingsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView enabled, @NonNull RtlImageView rowArrow,
      @NonNull AlarmTextView systemName) {
    this.rootView = rootView;
    this.enabled = enabled;
    this.rowArrow = rowArrow;
    this.systemName = systemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlsSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so inflate can build layout params for the root. Attaching is set to
    // false so that the row view, not the parent, is returned and then added on request.
    View root = inflater.inflate(R.layout.device_controls_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlsSettingsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enabled;
      // The first missing id decides the error: if both enabled and row_arrow were absent, the
      // message names enabled.
      AlarmTextView enabled = ViewBindings.findChildViewById(rootView, id);
      if (enabled == null) {
        break missingId;
      }

      id = R.id.row_arrow;
      RtlImageView rowArrow = ViewBindings.findChildViewById(rootView, id);
      if (rowArrow == null) {
        break missingId;
      }

      id = R.id.system_name;
      AlarmTextView systemName = ViewBindings.findChildViewById(rootView, id);
      if (systemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new DeviceControlsSettingsRowBinding((ConstraintLayout) rootView, enabled, rowArrow,
          systemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
