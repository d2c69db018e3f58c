/*
 * Wraps the phone number entry view in a holder: a LinearLayout root with a BrandedEditText field
 * and its AlarmTextView label. Only bind is provided, so callers pass an already inflated root and
 * receive typed references to the two children.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightEnterPhoneNumberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandedEditText enterPhoneNumberField;

  @NonNull
  public final AlarmTextView enterPhoneNumberLabel;

  private NoonlightEnterPhoneNumberViewBinding(@NonNull LinearLayout rootView,
      @NonNull BrandedEditText enterPhoneNumberField,
      @NonNull AlarmTextView enterPhoneNumberLabel) {
    this.rootView = rootView;
    this.enterPhoneNumberField = enterPhoneNumberField;
    this.enterPhoneNumberLabel = enterPhoneNumberLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightEnterPhoneNumberViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // The field is checked before the label, so a layout lacking both reports
      // enter_phone_number_field.
      id = R.id.enter_phone_number_field;
      BrandedEditText enterPhoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumberField == null) {
        break missingId;
      }

      id = R.id.enter_phone_number_label;
      AlarmTextView enterPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumberLabel == null) {
        break missingId;
      }

      // This line is reached only when both children exist. The root is then cast, and a root of
      // another type throws ClassCastException.
      return new NoonlightEnterPhoneNumberViewBinding((LinearLayout) rootView,
          enterPhoneNumberField, enterPhoneNumberLabel);
    }
    // getResourceName returns the full package:type/entry form. For example, the message ends in
    // "id/enter_phone_number_label" when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
