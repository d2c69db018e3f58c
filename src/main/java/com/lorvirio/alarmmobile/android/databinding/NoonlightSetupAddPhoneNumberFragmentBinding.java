/*
 * Gives typed access to the phone-number step's ConstraintLayout root. It covers an included
 * phone-number entry view and an included toolbar, each wrapped in its own binding, plus the next
 * button, title, info text and scroll view. bind resolves the six children by ID in a fixed order,
 * binding each included layout as soon as its root is found, and throws naming the first absent
 * ID. The private constructor receives only parts that were found, so every field of a returned
 * instance is set.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSetupAddPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included layout rather than the view itself, built from the view carrying
   * R.id.enter_phone_number_view.
   */
  @NonNull
  public final NoonlightEnterPhoneNumberViewBinding enterPhoneNumberView;

  @NonNull
  public final ActionButton nextButton;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final ScrollView noonlightScrollView;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupAddPhoneNumberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoonlightEnterPhoneNumberViewBinding enterPhoneNumberView,
      @NonNull ActionButton nextButton, @NonNull AlarmTextView noonlightInfoText,
      @NonNull AlarmTextView noonlightInfoTitle, @NonNull ScrollView noonlightScrollView,
      @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.enterPhoneNumberView = enterPhoneNumberView;
    this.nextButton = nextButton;
    this.noonlightInfoText = noonlightInfoText;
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
  public static NoonlightSetupAddPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The entry view is looked up first; if it is absent, id still holds enter_phone_number_view
    // and no later ID is searched.
    missingId: {
      id = R.id.enter_phone_number_view;
      View enterPhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumberView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, and nothing here catches what it
      // throws, so its failure reaches the caller directly.
      NoonlightEnterPhoneNumberViewBinding binding_enterPhoneNumberView = NoonlightEnterPhoneNumberViewBinding.bind(enterPhoneNumberView);

      id = R.id.next_button;
      ActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noonlight_info_text;
      AlarmTextView noonlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText == null) {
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
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar follows the same pattern: it is found as a plain View, then wrapped by its own
      // binding class.
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // Requires a ConstraintLayout root; another type raises ClassCastException.
      return new NoonlightSetupAddPhoneNumberFragmentBinding((ConstraintLayout) rootView,
          binding_enterPhoneNumberView, nextButton, noonlightInfoText, noonlightInfoTitle,
          noonlightScrollView, binding_toolbar);
    }
    // Reached only through a break, so id here is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
