/*
 * Gives typed access to the QR dialog's three buttons, the QR image, an optional QR description
 * and three included share lines. bind checks the buttons first, then password_line, qr_code, the
 * optional qr_code_desc, security_line and ssid_line, in that order. It binds each line through
 * WifiShareLineBinding.bind. qr_code_desc is the only view whose absence is allowed, so callers
 * get a binding with every required view or an exception naming the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds wifi_share_qr_dialog: a network's QR code, name, password and security, with the share, show-password and WPS buttons.
 */
public final class WifiShareQrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnableWps;

  @NonNull
  public final Button btnShareWifi;

  @NonNull
  public final Button btnShowPassword;

  /**
   * Nested binding for the password_line view; each line has its own title and detail.
   */
  @NonNull
  public final WifiShareLineBinding passwordLine;

  @NonNull
  public final ImageView qrCode;

  /**
   * May be null, because bind accepts a layout without qr_code_desc. Callers must check it before
   * use.
   */
  @Nullable
  public final TextView qrCodeDesc;

  @NonNull
  public final WifiShareLineBinding securityLine;

  @NonNull
  public final WifiShareLineBinding ssidLine;

  private WifiShareQrDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnableWps,
      @NonNull Button btnShareWifi,
      @NonNull Button btnShowPassword,
      @NonNull WifiShareLineBinding passwordLine,
      @NonNull ImageView qrCode,
      @Nullable TextView qrCodeDesc,
      @NonNull WifiShareLineBinding securityLine,
      @NonNull WifiShareLineBinding ssidLine) {
    this.rootView = rootView;
    this.btnEnableWps = btnEnableWps;
    this.btnShareWifi = btnShareWifi;
    this.btnShowPassword = btnShowPassword;
    this.passwordLine = passwordLine;
    this.qrCode = qrCode;
    this.qrCodeDesc = qrCodeDesc;
    this.securityLine = securityLine;
    this.ssidLine = ssidLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiShareQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiShareQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the dialog root for bind; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.wifi_share_qr_dialog, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiShareQrDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enable_wps;
      Button btnEnableWps = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableWps == null) {
        break missingId;
      }

      id = R.id.btn_share_wifi;
      Button btnShareWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWifi == null) {
        break missingId;
      }

      id = R.id.btn_show_password;
      Button btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLineView = ViewBindings.findChildViewById(rootView, id);
      if (passwordLineView == null) {
        break missingId;
      }
      // Each of the three lines holds a title and a detail. Binding each from its own root keeps,
      // for example, password_line's detail apart from ssid_line's.
      WifiShareLineBinding passwordLine = WifiShareLineBinding.bind(passwordLineView);

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Neither assigned to id nor checked for null, so a missing description never causes a
      // break. id keeps R.id.qr_code here until the next lookup reassigns it.
      TextView qrCodeDesc = ViewBindings.findChildViewById(rootView, R.id.qr_code_desc);

      id = R.id.security_line;
      View securityLineView = ViewBindings.findChildViewById(rootView, id);
      if (securityLineView == null) {
        break missingId;
      }
      WifiShareLineBinding securityLine = WifiShareLineBinding.bind(securityLineView);

      id = R.id.ssid_line;
      View ssidLineView = ViewBindings.findChildViewById(rootView, id);
      if (ssidLineView == null) {
        break missingId;
      }
      WifiShareLineBinding ssidLine = WifiShareLineBinding.bind(ssidLineView);

      // qrCodeDesc is passed even when null; every other argument was checked.
      return new WifiShareQrDialogBinding((LinearLayout) rootView, btnEnableWps, btnShareWifi, btnShowPassword, passwordLine, qrCode, qrCodeDesc, securityLine, ssidLine);
    }
    // Names only missing ids of this layout. A line that lacks its title or detail throws from
    // WifiShareLineBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
