/*
 * Binds the card_arming_option_row layout: a FrameLayout root and the CheckBox control_checkbox
 * inside it. Both inflate paths end in bind, which returns a binding only when the check box is
 * present.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the check box of one arming option row (the card_arming_option_row layout).
 */
public final class CardArmingOptionRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox controlCheckbox;

  private CardArmingOptionRowBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox controlCheckbox) {
    this.rootView = rootView;
    this.controlCheckbox = controlCheckbox;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardArmingOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardArmingOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout parameters. Calling with attachToParent true and a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.card_arming_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardArmingOptionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.control_checkbox;
      CheckBox controlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (controlCheckbox == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a FrameLayout; a different root type
      // throws ClassCastException.
      return new CardArmingOptionRowBinding((FrameLayout) rootView, controlCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
