/*
 * Binds an OTP layout: a ConstraintLayout root holding a BrandedEditText and a LinearLayout
 * container, both resolved by id in bind and kept in final fields. inflate builds the view tree
 * and always defers to bind, so the lookup and its failure rule are the same whether the caller
 * inflates or binds an existing root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;

public final class NoonlightOtpViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedEditText hiddenEditText;

  @NonNull
  public final LinearLayout otpFieldsContainer;

  private NoonlightOtpViewBinding(@NonNull ConstraintLayout rootView, @NonNull BrandedEditText hiddenEditText, @NonNull LinearLayout otpFieldsContainer) {
    this.rootView = rootView;
    this.hiddenEditText = hiddenEditText;
    this.otpFieldsContainer = otpFieldsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightOtpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightOtpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the ConstraintLayout root, not parent, reaches bind; attaching by hand
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.noonlight_otp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightOtpViewBinding bind(@NonNull View rootView) {
    int id;
    // The edit text is looked up first, then the container. On the first null, control leaves the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.hidden_edit_text;
      BrandedEditText hiddenEditText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenEditText == null) {
        break missingId;
      }

      id = R.id.otp_fields_container;
      LinearLayout otpFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpFieldsContainer == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root throws ClassCastException.
      return new NoonlightOtpViewBinding((ConstraintLayout) rootView, hiddenEditText, otpFieldsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
