/*
 * Holds typed references to the five required child views of a verification-code screen whose root
 * is a ScrollView. Callers pass an already inflated view to the static bind method. It finds each
 * child by resource id, casts the root, and passes everything to the private constructor, and
 * getRoot then returns that root. Lookups run in a fixed order and stop at the first absent child,
 * so when several are missing the exception names only the first.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightOtpView;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightEnterVerificationCodeViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final NoonlightOtpView otpView;

  @NonNull
  public final AlarmTextView requestNewCode;

  @NonNull
  public final ActionButton verifyButton;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private NoonlightEnterVerificationCodeViewBinding(@NonNull ScrollView rootView,
      @NonNull AlarmTextView noonlightInfoText, @NonNull AlarmTextView noonlightInfoTitle,
      @NonNull NoonlightOtpView otpView, @NonNull AlarmTextView requestNewCode,
      @NonNull ActionButton verifyButton) {
    this.rootView = rootView;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.otpView = otpView;
    this.requestNewCode = requestNewCode;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ScrollView makes the cast in the return statement throw
   * ClassCastException, but only after all five children have been found.
   */
  @NonNull
  public static NoonlightEnterVerificationCodeViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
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

      id = R.id.otp_view;
      // The lookup's result type comes from the assignment, so a view of another class under
      // otp_view throws ClassCastException here instead of reaching the missing-view path.
      NoonlightOtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.request_new_code;
      AlarmTextView requestNewCode = ViewBindings.findChildViewById(rootView, id);
      if (requestNewCode == null) {
        break missingId;
      }

      id = R.id.verify_button;
      ActionButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      return new NoonlightEnterVerificationCodeViewBinding((ScrollView) rootView, noonlightInfoText,
          noonlightInfoTitle, otpView, requestNewCode, verifyButton);
    }
    // Reached only by a break, with id still holding the last id tried. For example, if
    // request_new_code is absent, the message carries that entry's resource name and verify_button
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
