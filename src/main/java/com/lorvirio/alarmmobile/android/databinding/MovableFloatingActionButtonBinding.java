/*
 * Wraps the movable_floating_action_button layout, whose root is itself a FloatingActionButton, so
 * the binding exposes no child fields and getRoot returns the button.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvirio.alarmmobile.android.R;

public final class MovableFloatingActionButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  private MovableFloatingActionButtonBinding(@NonNull FloatingActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MovableFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the button is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovableFloatingActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the button and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.movable_floating_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child views are bound; only the root's class is checked.
   */
  @NonNull
  public static MovableFloatingActionButtonBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds in Java, so without this a null root would
    // reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MovableFloatingActionButtonBinding((FloatingActionButton) rootView);
  }
}
