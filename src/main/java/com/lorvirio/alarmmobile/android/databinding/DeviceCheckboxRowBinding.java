/*
 * Binds one device row rooted at a LinearLayout: a checkbox, the device name, a status icon and
 * status text, and a glyph with warning text for the insecure state. inflate creates the row from
 * the device_checkbox_row layout and passes it to bind. bind fetches the six children in order and
 * fails on the first absent one. Each inflate call yields a new binding, and the class keeps no
 * other state.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DeviceCheckboxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and set once by the constructor, so a binding always refers to views of
   * the single root it was built from.
   */
  @NonNull
  public final BrandedCheckBox checkBox;

  @NonNull
  public final AlarmTextView deviceName;

  @NonNull
  public final ImageView deviceStatusIcon;

  @NonNull
  public final AlarmTextView deviceStatusText;

  @NonNull
  public final ImageView insecureGlyph;

  @NonNull
  public final AlarmTextView insecureWarningText;

  private DeviceCheckboxRowBinding(@NonNull LinearLayout rootView,
      @NonNull BrandedCheckBox checkBox, @NonNull AlarmTextView deviceName,
      @NonNull ImageView deviceStatusIcon, @NonNull AlarmTextView deviceStatusText,
      @NonNull ImageView insecureGlyph, @NonNull AlarmTextView insecureWarningText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.deviceName = deviceName;
    this.deviceStatusIcon = deviceStatusIcon;
    this.deviceStatusText = deviceStatusText;
    this.insecureGlyph = insecureGlyph;
    this.insecureWarningText = insecureWarningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the row root itself rather than
    // the parent. The parent is still used to build layout params, and attaching happens below
    // when requested.
    View root = inflater.inflate(R.layout.device_checkbox_row, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException, even though
      // parent is marked Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceCheckboxRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_box;
      BrandedCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.device_name;
      AlarmTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status_icon;
      ImageView deviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.device_status_text;
      AlarmTextView deviceStatusText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusText == null) {
        break missingId;
      }

      id = R.id.insecure_glyph;
      ImageView insecureGlyph = ViewBindings.findChildViewById(rootView, id);
      if (insecureGlyph == null) {
        break missingId;
      }

      id = R.id.insecure_warning_text;
      AlarmTextView insecureWarningText = ViewBindings.findChildViewById(rootView, id);
      if (insecureWarningText == null) {
        break missingId;
      }

      return new DeviceCheckboxRowBinding((LinearLayout) rootView, checkBox, deviceName,
          deviceStatusIcon, deviceStatusText, insecureGlyph, insecureWarningText);
    }
    // Reached only through a break, so id is the first required id with no matching view; for
    // example, if the layout lacks insecure_glyph but has the four ids before it, id is
    // insecure_glyph.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
