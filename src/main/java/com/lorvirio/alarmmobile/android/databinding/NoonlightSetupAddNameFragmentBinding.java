/*
 * Wraps an already inflated name-entry layout whose root is a ConstraintLayout. It gives typed
 * access to the first and last name fields and labels, the next button, the title, the scroll view
 * and an included toolbar. bind is the only way to get an instance: it looks up each child by ID
 * in declaration order, stops at the first one absent and throws with that ID's name. The toolbar
 * is held as its own binding rather than as a view, so its inner views are reached through the
 * toolbar field.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSetupAddNameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedEditText firstNameField;

  @NonNull
  public final AlarmTextView firstNameLabel;

  @NonNull
  public final BrandedEditText lastNameField;

  @NonNull
  public final AlarmTextView lastNameLabel;

  @NonNull
  public final ActionButton nextButton;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final ScrollView noonlightScrollView;

  /**
   * Built by NoonlightSetupToolbarBinding.bind from the view carrying R.id.toolbar, not looked up
   * as a plain view.
   */
  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupAddNameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedEditText firstNameField, @NonNull AlarmTextView firstNameLabel,
      @NonNull BrandedEditText lastNameField, @NonNull AlarmTextView lastNameLabel,
      @NonNull ActionButton nextButton, @NonNull AlarmTextView noonlightInfoTitle,
      @NonNull ScrollView noonlightScrollView, @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.firstNameField = firstNameField;
    this.firstNameLabel = firstNameLabel;
    this.lastNameField = lastNameField;
    this.lastNameLabel = lastNameLabel;
    this.nextButton = nextButton;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.noonlightScrollView = noonlightScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupAddNameFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on any break, the code after this block
    // reports the ID that failed. For instance, with both name fields present but last_name_label
    // absent, the exception names last_name_label.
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

      id = R.id.next_button;
      ActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noonlight_info_title;
      AlarmTextView noonlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.noonlight_scroll_view;
      ScrollView noonlightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noonlightScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar's root is first found as a plain View by ID; the next step resolves its
      // children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // No try block surrounds the nested bind, so anything it throws reaches the caller directly
      // rather than going through the missingId message below.
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NoonlightSetupAddNameFragmentBinding((ConstraintLayout) rootView, firstNameField,
          firstNameLabel, lastNameField, lastNameLabel, nextButton, noonlightInfoTitle,
          noonlightScrollView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
