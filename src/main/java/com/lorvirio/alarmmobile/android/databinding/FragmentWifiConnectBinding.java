/*
 * Gives typed access to the fragment_wifi_connect view tree: SSID and password inputs with their
 * labels and input layouts, a security spinner inside a frame, and connect and cancel buttons
 * under a LinearLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up eleven required children in a fixed order and stops at the first missing one. Only when
 * all eleven are found does it build the instance through the private constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binds fragment_wifi_connect.xml.
 */
public final class FragmentWifiConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton btnCancel;

  @NonNull
  public final AlarmButton btnConnect;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextView passwordLabel;

  /**
   * This is the edit field inside passwordInputLayout, found by its own id rather than taken from
   * the layout.
   */
  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextView securityLabel;

  @NonNull
  public final Spinner securitySpinner;

  /**
   * The spinner's container frame is bound separately from securitySpinner, so both references are
   * available.
   */
  @NonNull
  public final FrameLayout securitySpinnerFrame;

  @NonNull
  public final TextInputLayout ssidInputLayout;

  @NonNull
  public final TextView ssidLabel;

  @NonNull
  public final TextInputEditText ssidText;

  /**
   * The constructor is private, so instances exist only after bind has found every child.
   */
  private FragmentWifiConnectBinding(@NonNull LinearLayout rootView, @NonNull AlarmButton btnCancel, @NonNull AlarmButton btnConnect, @NonNull TextInputLayout passwordInputLayout, @NonNull TextView passwordLabel, @NonNull TextInputEditText passwordText, @NonNull TextView securityLabel, @NonNull Spinner securitySpinner, @NonNull FrameLayout securitySpinnerFrame, @NonNull TextInputLayout ssidInputLayout, @NonNull TextView ssidLabel, @NonNull TextInputEditText ssidText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordLabel = passwordLabel;
    this.passwordText = passwordText;
    this.securityLabel = securityLabel;
    this.securitySpinner = securitySpinner;
    this.securitySpinnerFrame = securitySpinnerFrame;
    this.ssidInputLayout = ssidInputLayout;
    this.ssidLabel = ssidLabel;
    this.ssidText = ssidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the parent supplies only layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiConnectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      // The lookups follow the order of the fields, from btn_cancel through ssid_text. If, say,
      // the buttons and all password views exist but security_label does not, id stays
      // R.id.security_label and the message names it, whatever else is missing.
      id = R.id.btn_cancel;
      AlarmButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      AlarmButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.security_label;
      TextView securityLabel = ViewBindings.findChildViewById(rootView, id);
      if (securityLabel == null) {
        break missingId;
      }

      id = R.id.security_spinner;
      // Spinner and its frame are looked up independently, and each must exist on its own.
      Spinner securitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (securitySpinner == null) {
        break missingId;
      }

      id = R.id.security_spinner_frame;
      FrameLayout securitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (securitySpinnerFrame == null) {
        break missingId;
      }

      id = R.id.ssid_input_layout;
      TextInputLayout ssidInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssidInputLayout == null) {
        break missingId;
      }

      id = R.id.ssid_label;
      TextView ssidLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssidLabel == null) {
        break missingId;
      }

      id = R.id.ssid_text;
      TextInputEditText ssidText = ViewBindings.findChildViewById(rootView, id);
      if (ssidText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentWifiConnectBinding((LinearLayout) rootView, btnCancel, btnConnect, passwordInputLayout, passwordLabel, passwordText, securityLabel, securitySpinner, securitySpinnerFrame, ssidInputLayout, ssidLabel, ssidText);
    }
    // The numeric id from the failed step is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
