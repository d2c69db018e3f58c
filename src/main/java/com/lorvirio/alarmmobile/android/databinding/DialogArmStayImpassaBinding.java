/*
 * Inflates or wraps the dialog_arm_stay_impassa layout and exposes an inner LinearLayout and a
 * TextView from under its LinearLayout root. Both inflate overloads delegate to bind, which
 * requires both views. Despite its name, the bypass text is not optional here: if it is absent,
 * bind throws rather than leaving the field null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the arming options list and the optional bypass text of the dialog_arm_stay_impassa layout.
 */
public final class DialogArmStayImpassaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogArmImpassaLinearLayout;

  @NonNull
  public final TextView dialogBypassOptionalText;

  /**
   * Private, so instances come only from bind with both children found.
   */
  private DialogArmStayImpassaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogArmImpassaLinearLayout,
      @NonNull TextView dialogBypassOptionalText) {
    this.rootView = rootView;
    this.dialogArmImpassaLinearLayout = dialogArmImpassaLinearLayout;
    this.dialogBypassOptionalText = dialogBypassOptionalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArmStayImpassaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArmStayImpassaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the explicit addView does the attaching.
    // attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_arm_stay_impassa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArmStayImpassaBinding bind(@NonNull View rootView) {
    int id;
    // The inner layout is looked up before the bypass text, and whichever of them fails first is
    // the id reported.
    missingId: {
      id = R.id.dialog_arm_impassa_linear_layout;
      LinearLayout dialogArmImpassaLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogArmImpassaLinearLayout == null) {
        break missingId;
      }

      id = R.id.dialog_bypass_optional_text;
      TextView dialogBypassOptionalText = ViewBindings.findChildViewById(rootView, id);
      if (dialogBypassOptionalText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new DialogArmStayImpassaBinding((LinearLayout) rootView, dialogArmImpassaLinearLayout,
          dialogBypassOptionalText);
    }
    // Turns the failing id into a "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
