/*
 * Wraps the welcome-back onboarding screen: a LinearLayout root with a device-name label, a radio
 * group, two radio buttons and a continue button. The inflate overloads build the tree and call
 * bind. bind resolves the five children by id in a fixed order. It stores each id in one variable
 * before trying it, so the exception can name whichever lookup failed.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds ambient_care_receiver_onboarding_welcome_back_fragment.xml.
 */
public final class AmbientCareReceiverOnboardingWelcomeBackFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentDeviceName;
  @NonNull
  public final RadioGroup radioGroup;
  @NonNull
  public final RadioButton useThisDeviceRadioButton;
  @NonNull
  public final RadioButton continueUseDeviceRadioButton;
  @NonNull
  public final Button continueButton;

  private AmbientCareReceiverOnboardingWelcomeBackFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView currentDeviceName, @NonNull RadioGroup radioGroup, @NonNull RadioButton useThisDeviceRadioButton, @NonNull RadioButton continueUseDeviceRadioButton, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.currentDeviceName = currentDeviceName;
    this.radioGroup = radioGroup;
    this.useThisDeviceRadioButton = useThisDeviceRadioButton;
    this.continueUseDeviceRadioButton = continueUseDeviceRadioButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return rootView;
  }

  @NonNull
  public static AmbientCareReceiverOnboardingWelcomeBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareReceiverOnboardingWelcomeBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the fragment root itself reaches bind. When attachToParent
    // is true, addView follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.ambient_care_receiver_onboarding_welcome_back_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareReceiverOnboardingWelcomeBackFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned just before each lookup, so at any break it holds the id that just failed.
      id = R.id.current_device_name;
      TextView currentDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceName == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.use_this_device_radio_button;
      RadioButton useThisDeviceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (useThisDeviceRadioButton == null) {
        break missingId;
      }

      id = R.id.continue_use_device_radio_button;
      RadioButton continueUseDeviceRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (continueUseDeviceRadioButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which happens only after all
      // five children were found.
      return new AmbientCareReceiverOnboardingWelcomeBackFragmentBinding((LinearLayout) rootView, currentDeviceName, radioGroup, useThisDeviceRadioButton, continueUseDeviceRadioButton, continueButton);
    }
    // id holds the id whose lookup failed. For example, if radio_group is absent,
    // current_device_name was found, id equals R.id.radio_group, and the three later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
