/*
 * Wraps the base_action_sheet_button layout, whose root is itself a MaterialButton, so no child
 * views are looked up. The inflate overloads inflate the button unattached, add it to the parent
 * only on request, and call bind. bind casts the root and cannot report a missing view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorvirio.alarmmobile.android.R;

/**
 * rootView and actionSheetButton always refer to the same MaterialButton.
 */
public final class BaseActionSheetButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton actionSheetButton;

  private BaseActionSheetButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton actionSheetButton) {
    this.rootView = rootView;
    this.actionSheetButton = actionSheetButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActionSheetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActionSheetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the button itself rather than parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_action_sheet_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActionSheetButtonBinding bind(@NonNull View rootView) {
    // For a non-null root, this cast is the only way bind can fail: a root of any other class
    // throws ClassCastException.
    MaterialButton actionSheetButton = (MaterialButton) rootView;

    return new BaseActionSheetButtonBinding((MaterialButton) rootView, actionSheetButton);
  }
}
