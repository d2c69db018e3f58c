/*
 * Inflates or binds text_setting_layout, giving typed access to a Material TextInputLayout, a
 * TextInputEditText and a help TextView. bind looks them up in that order and builds the binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for text_setting_layout: a LinearLayout root holding the views below.
 */
public final class TextSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout vehicleNameTil;

  @NonNull
  public final TextInputEditText vehicleNameBet;

  @NonNull
  public final TextView textSettingsHelp;

  /**
   * Private: the only way to get an instance is through bind, which passes only non-null views.
   */
  private TextSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout vehicleNameTil,
      @NonNull TextInputEditText vehicleNameBet,
      @NonNull TextView textSettingsHelp) {
    this.rootView = rootView;
    this.vehicleNameTil = vehicleNameTil;
    this.vehicleNameBet = vehicleNameBet;
    this.textSettingsHelp = textSettingsHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, and addView runs only when attachToParent is true,
    // so that case needs a non-null parent. The parent is otherwise used only for layout params.
    View root = inflater.inflate(R.layout.text_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: when several views are missing, vehicle_name_til is the
      // one named, since the first null lookup leaves the block.
      id = R.id.vehicle_name_til;
      TextInputLayout vehicleNameTil = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameTil == null) {
        break missingId;
      }

      id = R.id.vehicle_name_bet;
      TextInputEditText vehicleNameBet = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNameBet == null) {
        break missingId;
      }

      id = R.id.text_settings_help;
      TextView textSettingsHelp = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsHelp == null) {
        break missingId;
      }

      // Casting to LinearLayout happens after all lookups, so a wrong root type shows up as
      // ClassCastException only once every child has been found.
      return new TextSettingLayoutBinding((LinearLayout) rootView, vehicleNameTil, vehicleNameBet, textSettingsHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
