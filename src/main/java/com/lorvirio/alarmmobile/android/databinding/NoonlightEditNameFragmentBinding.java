/*
 * Wraps the edit-name form in a holder: a LinearLayout root with a BrandedEditText and an
 * AlarmTextView label for the first name and for the last name. Only bind is offered, so the
 * caller inflates the layout and passes its root in. The four fields then give typed access to the
 * inputs and their labels.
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

public final class NoonlightEditNameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandedEditText firstNameField;

  @NonNull
  public final AlarmTextView firstNameLabel;

  @NonNull
  public final BrandedEditText lastNameField;

  @NonNull
  public final AlarmTextView lastNameLabel;

  private NoonlightEditNameFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BrandedEditText firstNameField, @NonNull AlarmTextView firstNameLabel,
      @NonNull BrandedEditText lastNameField, @NonNull AlarmTextView lastNameLabel) {
    this.rootView = rootView;
    this.firstNameField = firstNameField;
    this.firstNameLabel = firstNameLabel;
    this.lastNameField = lastNameField;
    this.lastNameLabel = lastNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in this order: first name field, first name label, last name field, last
   * name label. The first one that findChildViewById cannot find among the root's descendants is
   * named in the thrown error.
   */
  @NonNull
  public static NoonlightEditNameFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.first_name_field;
      BrandedEditText firstNameField = ViewBindings.findChildViewById(rootView, id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      AlarmTextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.last_name_field;
      BrandedEditText lastNameField = ViewBindings.findChildViewById(rootView, id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      AlarmTextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only when
      // all four children exist.
      return new NoonlightEditNameFragmentBinding((LinearLayout) rootView, firstNameField,
          firstNameLabel, lastNameField, lastNameLabel);
    }
    // For example, a layout without last_name_label ends with a message naming
    // "id/last_name_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
