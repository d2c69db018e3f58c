/*
 * Binds a passcode login screen, rooted in a ScrollView, to its login button, password field,
 * text, input layout and underline view. It can either inflate the passcode_login_fragment layout
 * and bind it in one step, or bind an existing view. Both paths end in bind, which looks up the
 * five views by id and throws naming the first absent one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Class that provides access to the UI components of the layout.
 */
@SuppressWarnings("all")
public final class PasscodeLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmButton passcodeLoginButton;

  @NonNull
  public final TextInputEditText passcodeLoginPassword;

  @NonNull
  public final AlarmTextView passcodeLoginText;

  @NonNull
  public final TextInputLayout passcodeTextInputLayout;

  @NonNull
  public final View passcodeUnderline;

  private PasscodeLoginFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AlarmButton passcodeLoginButton, @NonNull TextInputEditText passcodeLoginPassword,
      @NonNull AlarmTextView passcodeLoginText, @NonNull TextInputLayout passcodeTextInputLayout,
      @NonNull View passcodeUnderline) {
    this.rootView = rootView;
    this.passcodeLoginButton = passcodeLoginButton;
    this.passcodeLoginPassword = passcodeLoginPassword;
    this.passcodeLoginText = passcodeLoginText;
    this.passcodeTextInputLayout = passcodeTextInputLayout;
    this.passcodeUnderline = passcodeUnderline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // view yet, so the view is added once below, and only when requested.
    View root = inflater.inflate(R.layout.passcode_login_fragment, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with the view left attached to parent.
    return bind(root);
  }

  @NonNull
  public static PasscodeLoginFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being sought so the code after the labeled block can report which one was
    // absent.
    int id;
    missingId: {
      id = R.id.passcode_login_button;
      AlarmButton passcodeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLoginButton == null) {
        break missingId;
      }

      id = R.id.passcode_login_password;
      TextInputEditText passcodeLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLoginPassword == null) {
        break missingId;
      }

      id = R.id.passcode_login_text;
      AlarmTextView passcodeLoginText = ViewBindings.findChildViewById(rootView, id);
      if (passcodeLoginText == null) {
        break missingId;
      }

      id = R.id.passcode_textInputLayout;
      TextInputLayout passcodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passcode_underline;
      View passcodeUnderline = ViewBindings.findChildViewById(rootView, id);
      if (passcodeUnderline == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if the inflated root has another type.
      return new PasscodeLoginFragmentBinding((ScrollView) rootView, passcodeLoginButton,
          passcodeLoginPassword, passcodeLoginText, passcodeTextInputLayout, passcodeUnderline);
    }
    // Example: if passcode_textInputLayout is absent, the first three views are found, the fourth
    // check breaks with id at R.id.passcode_textInputLayout, and the message ends in
    // id/passcode_textInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
