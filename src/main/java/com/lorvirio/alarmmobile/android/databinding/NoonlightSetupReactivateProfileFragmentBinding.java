/*
 * Binds the reactivate-profile layout, whose root is a LinearLayout, to its go-back and reactivate
 * buttons, title, info text and an included toolbar held as a nested binding. bind looks up the
 * five children by ID in a fixed order and returns a holder only if all are found. Otherwise it
 * throws with the name of the first missing ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSetupReactivateProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton goBackButton;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final ActionButton reactivateButton;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupReactivateProfileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmButton goBackButton, @NonNull AlarmTextView noonlightInfoText,
      @NonNull AlarmTextView noonlightInfoTitle, @NonNull ActionButton reactivateButton,
      @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.goBackButton = goBackButton;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.reactivateButton = reactivateButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupReactivateProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. If toolbar were the only absent child, for example, all four
    // earlier lookups would succeed and the exception would name toolbar.
    missingId: {
      id = R.id.go_back_button;
      // findChildViewById returns the view cast to the assigned type, so a view of another class
      // under this ID raises ClassCastException rather than the missing-view error.
      AlarmButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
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

      id = R.id.reactivate_button;
      ActionButton reactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (reactivateButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Errors from the nested toolbar bind are not caught here and propagate to the caller
      // unchanged.
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // Casts the root to LinearLayout, so a root of another type raises ClassCastException.
      return new NoonlightSetupReactivateProfileFragmentBinding((LinearLayout) rootView,
          goBackButton, noonlightInfoText, noonlightInfoTitle, reactivateButton, binding_toolbar);
    }
    // Only a break reaches this point; getResourceName gives the failed ID as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
