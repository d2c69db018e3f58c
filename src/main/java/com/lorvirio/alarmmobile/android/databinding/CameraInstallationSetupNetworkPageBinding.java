/*
 * Wraps a ScrollView page of network fields: text inputs each paired with a Material wrapper, two
 * labelled spinners, a nested row binding and a LinearLayout. The inflate overloads build the page
 * and hand its root to bind. bind looks up the twenty-one children by ID in one fixed order, turns
 * the row view into its own SettingsTwoLineRowBinding, and builds the binding only once every
 * lookup has succeeded. The first absent ID stops the chain and is named in a
 * NullPointerException. A layout that drops or renames any of these IDs therefore fails on every
 * bind, not only when that field is used.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for camera_installation_setup_network_page: one page of the network setup pager (network name and visibility, security, password, and the static IP settings of the manual page).
 */
public final class CameraInstallationSetupNetworkPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ScrollView, so the page's root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Material wrapper around cameraInstallationWifiSsid: hint and error display belong to the
   * wrapper, while the entered text is read from the inner edit field. The same split holds for
   * every Layout and edit-field pair below.
   */
  @NonNull
  public final TextInputLayout cameraInstallationWifiSsidLayout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiSsid;

  /**
   * Stored as a nested binding rather than a View, so the row's own child views are reached
   * through this object's fields. Its root is the view found by the
   * camera_installation_ssid_visibility ID.
   */
  @NonNull
  public final SettingsTwoLineRowBinding cameraInstallationSsidVisibility;

  /**
   * Paired by name with securitySpinner, but the two are separate lookups, so either can be absent
   * on its own and stop the bind.
   */
  @NonNull
  public final AlarmTextView securitySpinnerLabel;

  @NonNull
  public final Spinner securitySpinner;

  /**
   * Like securitySpinnerLabel, found and checked apart from its spinner.
   */
  @NonNull
  public final AlarmTextView algorithmSpinnerLabel;

  @NonNull
  public final Spinner algorithmSpinner;

  /**
   * Wrapper for the password field that follows; the typed password lives in
   * cameraInstallationWifiPassword, not here.
   */
  @NonNull
  public final TextInputLayout cameraInstallationWifiPasswordLayout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiPassword;

  @NonNull
  public final AlarmTextView cameraInstallationsLeaveBlank;

  /**
   * Found by its own ID like every other field. The binding does not record which of the inputs
   * below sit inside it.
   */
  @NonNull
  public final LinearLayout cameraInstallationManualSettings;

  /**
   * First of five wrapper and edit-field pairs, covering address, mask, gateway and two DNS
   * entries. All ten views are separate required lookups.
   */
  @NonNull
  public final TextInputLayout cameraInstallationWifiIpAddressLayout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiIpAddress;

  @NonNull
  public final TextInputLayout cameraInstallationWifiSubnetMaskLayout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiSubnetMask;

  @NonNull
  public final TextInputLayout cameraInstallationWifiGatewayLayout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiGateway;

  /**
   * dns1 and dns2 are two independent pairs, each with its own wrapper and edit field, looked up
   * one after the other.
   */
  @NonNull
  public final TextInputLayout cameraInstallationWifiDns1Layout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiDns1;

  @NonNull
  public final TextInputLayout cameraInstallationWifiDns2Layout;

  @NonNull
  public final TextInputEditText cameraInstallationWifiDns2;

  /**
   * Private and reached only from bind, so every instance holds twenty-one non-null children plus
   * the root, all from one view tree. The parameters follow the same order as the lookups in bind.
   */
  private CameraInstallationSetupNetworkPageBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout cameraInstallationWifiSsidLayout, @NonNull TextInputEditText cameraInstallationWifiSsid, @NonNull SettingsTwoLineRowBinding cameraInstallationSsidVisibility, @NonNull AlarmTextView securitySpinnerLabel, @NonNull Spinner securitySpinner, @NonNull AlarmTextView algorithmSpinnerLabel, @NonNull Spinner algorithmSpinner, @NonNull TextInputLayout cameraInstallationWifiPasswordLayout, @NonNull TextInputEditText cameraInstallationWifiPassword, @NonNull AlarmTextView cameraInstallationsLeaveBlank, @NonNull LinearLayout cameraInstallationManualSettings, @NonNull TextInputLayout cameraInstallationWifiIpAddressLayout, @NonNull TextInputEditText cameraInstallationWifiIpAddress, @NonNull TextInputLayout cameraInstallationWifiSubnetMaskLayout, @NonNull TextInputEditText cameraInstallationWifiSubnetMask, @NonNull TextInputLayout cameraInstallationWifiGatewayLayout, @NonNull TextInputEditText cameraInstallationWifiGateway, @NonNull TextInputLayout cameraInstallationWifiDns1Layout, @NonNull TextInputEditText cameraInstallationWifiDns1, @NonNull TextInputLayout cameraInstallationWifiDns2Layout, @NonNull TextInputEditText cameraInstallationWifiDns2) {
    this.rootView = rootView;
    this.cameraInstallationWifiSsidLayout = cameraInstallationWifiSsidLayout;
    this.cameraInstallationWifiSsid = cameraInstallationWifiSsid;
    this.cameraInstallationSsidVisibility = cameraInstallationSsidVisibility;
    this.securitySpinnerLabel = securitySpinnerLabel;
    this.securitySpinner = securitySpinner;
    this.algorithmSpinnerLabel = algorithmSpinnerLabel;
    this.algorithmSpinner = algorithmSpinner;
    this.cameraInstallationWifiPasswordLayout = cameraInstallationWifiPasswordLayout;
    this.cameraInstallationWifiPassword = cameraInstallationWifiPassword;
    this.cameraInstallationsLeaveBlank = cameraInstallationsLeaveBlank;
    this.cameraInstallationManualSettings = cameraInstallationManualSettings;
    this.cameraInstallationWifiIpAddressLayout = cameraInstallationWifiIpAddressLayout;
    this.cameraInstallationWifiIpAddress = cameraInstallationWifiIpAddress;
    this.cameraInstallationWifiSubnetMaskLayout = cameraInstallationWifiSubnetMaskLayout;
    this.cameraInstallationWifiSubnetMask = cameraInstallationWifiSubnetMask;
    this.cameraInstallationWifiGatewayLayout = cameraInstallationWifiGatewayLayout;
    this.cameraInstallationWifiGateway = cameraInstallationWifiGateway;
    this.cameraInstallationWifiDns1Layout = cameraInstallationWifiDns1Layout;
    this.cameraInstallationWifiDns1 = cameraInstallationWifiDns1;
    this.cameraInstallationWifiDns2Layout = cameraInstallationWifiDns2Layout;
    this.cameraInstallationWifiDns2 = cameraInstallationWifiDns2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraInstallationSetupNetworkPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the ScrollView's layout attributes are not applied until the page is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraInstallationSetupNetworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below makes the returned view the page root rather
    // than the parent, which bind needs for its ScrollView cast.
    View root = inflater.inflate(R.layout.camera_installation_setup_network_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraInstallationSetupNetworkPageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id at the first absent view. For example, if
    // algorithm_spinner is absent, the first six lookups pass and id holds R.id.algorithm_spinner.
    // The password and network lookups after it never run.
    missingId: {
      id = R.id.camera_installation_wifi_ssid_layout;
      TextInputLayout cameraInstallationWifiSsidLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiSsidLayout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_ssid;
      TextInputEditText cameraInstallationWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiSsid == null) {
        break missingId;
      }

      id = R.id.camera_installation_ssid_visibility;
      // Typed as a plain View because only the row's root is needed here; its own children are
      // resolved by the nested bind below.
      View cameraInstallationSsidVisibility = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationSsidVisibility == null) {
        break missingId;
      }
      // The nested bind runs before the security spinner lookups, so any failure it raises comes
      // before later IDs in this method are checked.
      SettingsTwoLineRowBinding binding_cameraInstallationSsidVisibility = SettingsTwoLineRowBinding.bind(cameraInstallationSsidVisibility);

      id = R.id.security_spinner_label;
      AlarmTextView securitySpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (securitySpinnerLabel == null) {
        break missingId;
      }

      id = R.id.security_spinner;
      Spinner securitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (securitySpinner == null) {
        break missingId;
      }

      id = R.id.algorithm_spinner_label;
      AlarmTextView algorithmSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (algorithmSpinnerLabel == null) {
        break missingId;
      }

      id = R.id.algorithm_spinner;
      Spinner algorithmSpinner = ViewBindings.findChildViewById(rootView, id);
      if (algorithmSpinner == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_password_layout;
      TextInputLayout cameraInstallationWifiPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiPasswordLayout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_password;
      TextInputEditText cameraInstallationWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiPassword == null) {
        break missingId;
      }

      // A plain AlarmTextView, yet as required as the inputs; dropping it from the layout makes
      // bind throw.
      id = R.id.camera_installations_leave_blank;
      AlarmTextView cameraInstallationsLeaveBlank = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationsLeaveBlank == null) {
        break missingId;
      }

      // The LinearLayout is looked up before the inputs that follow, so if it is absent none of
      // the static address lookups run.
      id = R.id.camera_installation_manual_settings;
      LinearLayout cameraInstallationManualSettings = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationManualSettings == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_ip_address_layout;
      TextInputLayout cameraInstallationWifiIpAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiIpAddressLayout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_ip_address;
      TextInputEditText cameraInstallationWifiIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiIpAddress == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_subnet_mask_layout;
      TextInputLayout cameraInstallationWifiSubnetMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiSubnetMaskLayout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_subnet_mask;
      TextInputEditText cameraInstallationWifiSubnetMask = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiSubnetMask == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_gateway_layout;
      TextInputLayout cameraInstallationWifiGatewayLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiGatewayLayout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_gateway;
      TextInputEditText cameraInstallationWifiGateway = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiGateway == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_dns1_layout;
      TextInputLayout cameraInstallationWifiDns1Layout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiDns1Layout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_dns1;
      TextInputEditText cameraInstallationWifiDns1 = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiDns1 == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_dns2_layout;
      TextInputLayout cameraInstallationWifiDns2Layout = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiDns2Layout == null) {
        break missingId;
      }

      id = R.id.camera_installation_wifi_dns2;
      TextInputEditText cameraInstallationWifiDns2 = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationWifiDns2 == null) {
        break missingId;
      }

      // Reached only after all twenty-one checks pass. The root is cast to ScrollView here, so a
      // page with another root type fails with ClassCastException even after every lookup
      // succeeds.
      return new CameraInstallationSetupNetworkPageBinding((ScrollView) rootView, cameraInstallationWifiSsidLayout, cameraInstallationWifiSsid, binding_cameraInstallationSsidVisibility, securitySpinnerLabel, securitySpinner, algorithmSpinnerLabel, algorithmSpinner, cameraInstallationWifiPasswordLayout, cameraInstallationWifiPassword, cameraInstallationsLeaveBlank, cameraInstallationManualSettings, cameraInstallationWifiIpAddressLayout, cameraInstallationWifiIpAddress, cameraInstallationWifiSubnetMaskLayout, cameraInstallationWifiSubnetMask, cameraInstallationWifiGatewayLayout, cameraInstallationWifiGateway, cameraInstallationWifiDns1Layout, cameraInstallationWifiDns1, cameraInstallationWifiDns2Layout, cameraInstallationWifiDns2);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message shows a readable layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
