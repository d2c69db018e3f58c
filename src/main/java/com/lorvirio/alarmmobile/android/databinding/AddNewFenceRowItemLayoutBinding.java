/*
 * Wraps a layout whose single AlarmTextView is both the root and the message text; inflate creates
 * it and bind only casts it, with no child lookups.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AddNewFenceRowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AlarmTextView rootView;

  @NonNull
  public final AlarmTextView messageTextView;

  private AddNewFenceRowItemLayoutBinding(@NonNull AlarmTextView rootView,
      @NonNull AlarmTextView messageTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public AlarmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewFenceRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.add_new_fence_row_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewFenceRowItemLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts, which accept null, and produce a
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AlarmTextView throws ClassCastException here; rootView and
    // messageTextView end up as the same object.
    AlarmTextView alarmTextView = (AlarmTextView) rootView;

    return new AddNewFenceRowItemLayoutBinding((AlarmTextView) rootView, alarmTextView);
  }
}
