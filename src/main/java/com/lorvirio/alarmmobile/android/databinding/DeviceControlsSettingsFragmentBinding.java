/*
 * Inflates or wraps the device_controls_settings_fragment layout. It exposes the FrameLayout root
 * and the RecyclerView found by system_recycler_view. Both inflate overloads pass through bind, so
 * a layout without that RecyclerView raises a NullPointerException naming the id instead of
 * returning a binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class DeviceControlsSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView systemRecyclerView;

  /**
   * Private, so instances come only from bind after the RecyclerView lookup has succeeded.
   */
  private DeviceControlsSettingsFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView systemRecyclerView) {
    this.rootView = rootView;
    this.systemRecyclerView = systemRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceControlsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachment is an explicit addView.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_controls_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlsSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup sets id first, so the error path below can name R.id.system_recycler_view.
    missingId: {
      id = R.id.system_recycler_view;
      RecyclerView systemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (systemRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DeviceControlsSettingsFragmentBinding((FrameLayout) rootView, systemRecyclerView);
    }
    // Converts the id to a "package:type/entry" resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
