/*
 * Gives typed access to a layout whose whole content is a single TextView, which getRoot returns.
 * Both inflate overloads build the view from the video_settings_device_status_history_info_item
 * layout and end in bind, which wraps an existing view without any child lookups.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsDeviceStatusHistoryInfoItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VideoSettingsDeviceStatusHistoryInfoItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsDeviceStatusHistoryInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsDeviceStatusHistoryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated TextView itself. With true,
    // LayoutInflater would return parent, and the cast in bind would hit the wrong view.
    View root = inflater.inflate(R.layout.video_settings_device_status_history_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsDeviceStatusHistoryInfoItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A non-null view that is not a TextView
    // fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VideoSettingsDeviceStatusHistoryInfoItemBinding((TextView) rootView);
  }
}
