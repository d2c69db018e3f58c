/*
 * Holds typed references to the views of the manual Wi-Fi entry screen under a ConstraintLayout
 * root: two spinners with their labels, two Group helpers, an info text, a progress bar, and SSID
 * and password fields with their TextInputLayouts. The static bind method is the only path to an
 * instance. It resolves all twelve children by id in a fixed order and passes them to the private
 * constructor, so no field is null afterwards. The first view that cannot be found stops the
 * process with an exception that names that view's resource.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class ManualWifiSetupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner algorithmSpinner;

  @NonNull
  public final AlarmTextView algorithmSpinnerLabel;

  /**
   * A ConstraintLayout Group, so a visibility change set on it is applied to every view the group
   * references in the layout; manualWifiEntryGroup is the same kind of helper.
   */
  @NonNull
  public final Group dropdownOptionsGroup;

  @NonNull
  public final AlarmTextView enterNetworkInfoText;

  @NonNull
  public final Group manualWifiEntryGroup;

  @NonNull
  public final AppCompatSpinner securitySpinner;

  @NonNull
  public final AlarmTextView securitySpinnerLabel;

  /**
   * Progress indicator kept as its own field so callers can show or hide it apart from the input
   * fields.
   */
  @NonNull
  public final BrandedProgressBar waitingForResponse;

  @NonNull
  public final BrandedEditText wifiPassword;

  @NonNull
  public final TextInputLayout wifiPasswordLayout;

  @NonNull
  public final BrandedEditText wifiSsid;

  @NonNull
  public final TextInputLayout wifiSsidLayout;

  private ManualWifiSetupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner algorithmSpinner, @NonNull AlarmTextView algorithmSpinnerLabel,
      @NonNull Group dropdownOptionsGroup, @NonNull AlarmTextView enterNetworkInfoText,
      @NonNull Group manualWifiEntryGroup, @NonNull AppCompatSpinner securitySpinner,
      @NonNull AlarmTextView securitySpinnerLabel, @NonNull BrandedProgressBar waitingForResponse,
      @NonNull BrandedEditText wifiPassword, @NonNull TextInputLayout wifiPasswordLayout,
      @NonNull BrandedEditText wifiSsid, @NonNull TextInputLayout wifiSsidLayout) {
    this.rootView = rootView;
    this.algorithmSpinner = algorithmSpinner;
    this.algorithmSpinnerLabel = algorithmSpinnerLabel;
    this.dropdownOptionsGroup = dropdownOptionsGroup;
    this.enterNetworkInfoText = enterNetworkInfoText;
    this.manualWifiEntryGroup = manualWifiEntryGroup;
    this.securitySpinner = securitySpinner;
    this.securitySpinnerLabel = securitySpinnerLabel;
    this.waitingForResponse = waitingForResponse;
    this.wifiPassword = wifiPassword;
    this.wifiPasswordLayout = wifiPasswordLayout;
    this.wifiSsid = wifiSsid;
    this.wifiSsidLayout = wifiSsidLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualWifiSetupLayoutBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup so that, after a failed lookup, it identifies exactly the
    // view that broke the chain.
    int id;
    // Every lookup that returns null breaks out of this block to the error path below, and later
    // ids are never tried.
    missingId: {
      id = R.id.algorithm_spinner;
      // The generic result is cast to the declared variable type, so a view that has this id but a
      // different class fails with ClassCastException instead of returning null.
      AppCompatSpinner algorithmSpinner = ViewBindings.findChildViewById(rootView, id);
      if (algorithmSpinner == null) {
        break missingId;
      }

      id = R.id.algorithm_spinner_label;
      AlarmTextView algorithmSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (algorithmSpinnerLabel == null) {
        break missingId;
      }

      id = R.id.dropdown_options_group;
      Group dropdownOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (dropdownOptionsGroup == null) {
        break missingId;
      }

      id = R.id.enter_network_info_text;
      AlarmTextView enterNetworkInfoText = ViewBindings.findChildViewById(rootView, id);
      if (enterNetworkInfoText == null) {
        break missingId;
      }

      id = R.id.manual_wifi_entry_group;
      Group manualWifiEntryGroup = ViewBindings.findChildViewById(rootView, id);
      if (manualWifiEntryGroup == null) {
        break missingId;
      }

      id = R.id.security_spinner;
      AppCompatSpinner securitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (securitySpinner == null) {
        break missingId;
      }

      id = R.id.security_spinner_label;
      AlarmTextView securitySpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (securitySpinnerLabel == null) {
        break missingId;
      }

      id = R.id.waiting_for_response;
      BrandedProgressBar waitingForResponse = ViewBindings.findChildViewById(rootView, id);
      if (waitingForResponse == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      BrandedEditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifi_password_layout;
      TextInputLayout wifiPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordLayout == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      BrandedEditText wifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (wifiSsid == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_layout;
      TextInputLayout wifiSsidLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiSsidLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new ManualWifiSetupLayoutBinding((ConstraintLayout) rootView, algorithmSpinner,
          algorithmSpinnerLabel, dropdownOptionsGroup, enterNetworkInfoText, manualWifiEntryGroup,
          securitySpinner, securitySpinnerLabel, waitingForResponse, wifiPassword,
          wifiPasswordLayout, wifiSsid, wifiSsidLayout);
    }
    // Example: if only wifi_ssid_layout is missing, the first eleven lookups pass and id still
    // equals R.id.wifi_ssid_layout. getResourceName turns it into package:id/wifi_ssid_layout, and
    // that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
