/*
 * Wraps the LinearLayout inflated from the ambient_device_imei_confirmation_fragment layout and
 * exposes its IMEI field and next button as final fields. Both inflate overloads end in bind, and
 * bind is also the entry point for a view tree that already exists. bind builds an instance only
 * after every lookup succeeds, so each field of a live binding is non-null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;

/**
 * A view binding for the ambient_device_imei_confirmation_fragment layout file.
 */
public final class AmbientDeviceImeiConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandedEditText imeiNumber;

  @NonNull
  public final ActionButton nextButton;

  /**
   * Private, so every instance comes from bind after its null checks have passed.
   */
  private AmbientDeviceImeiConfirmationFragmentBinding(@NonNull LinearLayout rootView, @NonNull BrandedEditText imeiNumber, @NonNull ActionButton nextButton) {
    this.rootView = rootView;
    this.imeiNumber = imeiNumber;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientDeviceImeiConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters; the
   * root is added by hand below, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AmbientDeviceImeiConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_device_imei_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientDeviceImeiConfirmationFragmentBinding bind(@NonNull View rootView) {
    int nullViewId;
    // A failed lookup records its id and breaks to the throw, so the first missing view in lookup
    // order is reported: with both absent, imei_number is named.
    missingId: {
      BrandedEditText imeiNumber = ViewBindings.findChildViewById(rootView, R.id.imei_number);
      if (imeiNumber == null) {
        nullViewId = R.id.imei_number;
        break missingId;
      }

      ActionButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
      if (nextButton == null) {
        nullViewId = R.id.next_button;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException follows.
      return new AmbientDeviceImeiConfirmationFragmentBinding((LinearLayout) rootView, imeiNumber, nextButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
