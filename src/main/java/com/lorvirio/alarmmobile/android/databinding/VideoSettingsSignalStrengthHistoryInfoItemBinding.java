/*
 * Gives typed access to a layout whose only view is a TextView, which getRoot returns. inflate
 * builds it from the video_settings_signal_strength_history_info_item layout and can attach it to
 * parent. bind wraps a view the caller already has, with no child lookups.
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

public final class VideoSettingsSignalStrengthHistoryInfoItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VideoSettingsSignalStrengthHistoryInfoItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsSignalStrengthHistoryInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsSignalStrengthHistoryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the TextView rather than parent.
    View root = inflater.inflate(R.layout.video_settings_signal_strength_history_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsSignalStrengthHistoryInfoItemBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message "rootView". A non-null view of another type
    // fails at the TextView cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VideoSettingsSignalStrengthHistoryInfoItemBinding((TextView) rootView);
  }
}
