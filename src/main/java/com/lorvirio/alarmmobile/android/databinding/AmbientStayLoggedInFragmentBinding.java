/*
 * Wraps the LinearLayout inflated from the ambient_stay_logged_in_fragment layout and exposes a
 * passcode login button and a Material TextInputEditText. Both inflate overloads inflate the
 * layout and call bind, which finds the two children by id in order. A binding is returned only
 * when both are found; otherwise a NullPointerException names the first missing id.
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
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A view binding for the ambient_stay_logged_in_fragment layout file.
 */
public final class AmbientStayLoggedInFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton passcodeLoginButton;

  @NonNull
  public final TextInputEditText passcodeLoginPassword;

  private AmbientStayLoggedInFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmButton passcodeLoginButton, @NonNull TextInputEditText passcodeLoginPassword) {
    this.rootView = rootView;
    this.passcodeLoginButton = passcodeLoginButton;
    this.passcodeLoginPassword = passcodeLoginPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientStayLoggedInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here and not by the inflater: the root is inflated detached and then
   * added with addView, so true requires a non-null parent.
   */
  @NonNull
  public static AmbientStayLoggedInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_stay_logged_in_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientStayLoggedInFragmentBinding bind(@NonNull View rootView) {
    int nullViewId;
    // The button is looked up before the text field, so when both are absent the error names
    // passcode_login_button.
    missingId: {
      AlarmButton passcodeLoginButton = ViewBindings.findChildViewById(rootView, R.id.passcode_login_button);
      if (passcodeLoginButton == null) {
        nullViewId = R.id.passcode_login_button;
        break missingId;
      }

      // If a view with this id exists but is not a TextInputEditText, the typed assignment throws
      // a ClassCastException.
      TextInputEditText passcodeLoginPassword = ViewBindings.findChildViewById(rootView, R.id.passcode_login_password);
      if (passcodeLoginPassword == null) {
        nullViewId = R.id.passcode_login_password;
        break missingId;
      }

      // The cast requires a LinearLayout as the layout root.
      return new AmbientStayLoggedInFragmentBinding((LinearLayout) rootView, passcodeLoginButton, passcodeLoginPassword);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
