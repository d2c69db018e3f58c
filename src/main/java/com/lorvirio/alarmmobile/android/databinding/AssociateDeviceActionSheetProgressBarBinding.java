/*
 * Wraps the associate_device_action_sheet_progress_bar layout, whose root FrameLayout is the only
 * view it exposes. inflate builds the layout and hands it to bind, which stores the root.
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

public final class AssociateDeviceActionSheetProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AssociateDeviceActionSheetProgressBarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateDeviceActionSheetProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateDeviceActionSheetProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.associate_device_action_sheet_progress_bar, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateDeviceActionSheetProgressBarBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so bind cannot fail on a missing view; its only check is the
    // cast, which throws ClassCastException for a root that is not a FrameLayout.
    return new AssociateDeviceActionSheetProgressBarBinding((FrameLayout) rootView);
  }
}
