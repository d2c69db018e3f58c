/*
 * Wraps passcode_settings_fragment, a LinearLayout root with a switch, a status text view, an edit
 * field and a save button. Both inflate methods end in bind. bind looks up the four children in
 * order and returns a holder only when all four are present; otherwise it throws with the name of
 * the first missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Instances exist only through bind, since the constructor is private. Every public field is
 * therefore a non-null view under getRoot().
 */
public final class PasscodeSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A platform Switch, so the lookup's result must be that type or a subclass.
   */
  @NonNull
  public final Switch passcodeSwitch;

  @NonNull
  public final TextView passcodeStatus;

  @NonNull
  public final EditText passcodeEdit;

  @NonNull
  public final Button passcodeSaveButton;

  private PasscodeSettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Switch passcodeSwitch, @NonNull TextView passcodeStatus, @NonNull EditText passcodeEdit, @NonNull Button passcodeSaveButton) {
    this.rootView = rootView;
    this.passcodeSwitch = passcodeSwitch;
    this.passcodeStatus = passcodeStatus;
    this.passcodeEdit = passcodeEdit;
    this.passcodeSaveButton = passcodeSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the layout root. The later addView requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.passcode_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeSettingsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is switch, status, edit field, save button. If the status view is missing, for
    // example, id is left at R.id.passcode_status, and the edit and button lookups are skipped.
    missingId: {
      id = R.id.passcode_switch;
      Switch passcodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSwitch == null) {
        break missingId;
      }

      id = R.id.passcode_status;
      TextView passcodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (passcodeStatus == null) {
        break missingId;
      }

      id = R.id.passcode_edit;
      EditText passcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (passcodeEdit == null) {
        break missingId;
      }

      id = R.id.passcode_save_button;
      Button passcodeSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSaveButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new PasscodeSettingsFragmentBinding((LinearLayout) rootView, passcodeSwitch, passcodeStatus, passcodeEdit, passcodeSaveButton);
    }
    // The message uses the full resource name of the missing id, such as one ending in
    // "id/passcode_save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
