/*
 * Binds the using-a-new-phone layout, a LinearLayout root, to two buttons, a title, two info texts
 * and an included toolbar kept as a nested binding. bind finds the six children by ID in
 * declaration order and builds the holder only when all are present. Otherwise it throws with the
 * name of the first missing ID. Instances come only from bind, applied to a view tree inflated
 * elsewhere.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSetupUsingANewPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AlarmTextView, while noPhoneNumberButton is an ActionButton. Each lookup casts to its
   * declared type, so the layout's views must match these classes or a ClassCastException is
   * raised.
   */
  @NonNull
  public final AlarmTextView newPhoneNumberButton;

  @NonNull
  public final ActionButton noPhoneNumberButton;

  @NonNull
  public final AlarmTextView noonlightInfoText1;

  @NonNull
  public final AlarmTextView noonlightInfoText2;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupUsingANewPhoneFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView newPhoneNumberButton, @NonNull ActionButton noPhoneNumberButton,
      @NonNull AlarmTextView noonlightInfoText1, @NonNull AlarmTextView noonlightInfoText2,
      @NonNull AlarmTextView noonlightInfoTitle, @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.newPhoneNumberButton = newPhoneNumberButton;
    this.noPhoneNumberButton = noPhoneNumberButton;
    this.noonlightInfoText1 = noonlightInfoText1;
    this.noonlightInfoText2 = noonlightInfoText2;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupUsingANewPhoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each sets id first. If noonlight_info_text_2 were
    // absent, the two buttons and the first info text would be found and the exception would name
    // noonlight_info_text_2.
    missingId: {
      id = R.id.new_phone_number_button;
      AlarmTextView newPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneNumberButton == null) {
        break missingId;
      }

      id = R.id.no_phone_number_button;
      ActionButton noPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (noPhoneNumberButton == null) {
        break missingId;
      }

      id = R.id.noonlight_info_text_1;
      AlarmTextView noonlightInfoText1 = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText1 == null) {
        break missingId;
      }

      id = R.id.noonlight_info_text_2;
      AlarmTextView noonlightInfoText2 = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText2 == null) {
        break missingId;
      }

      id = R.id.noonlight_info_title;
      AlarmTextView noonlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar bind has no surrounding try block, so any exception it raises passes to
      // the caller unchanged.
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // Casts the root to LinearLayout; a root of another type raises ClassCastException.
      return new NoonlightSetupUsingANewPhoneFragmentBinding((LinearLayout) rootView,
          newPhoneNumberButton, noPhoneNumberButton, noonlightInfoText1, noonlightInfoText2,
          noonlightInfoTitle, binding_toolbar);
    }
    // Reached only through a break; the thrown NullPointerException carries the resource name of
    // the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
