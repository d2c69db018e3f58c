/*
 * Inflates or wraps the device_settings_header_group_layout layout and exposes its title and hint
 * text views as final fields. Both inflate overloads end in bind, which looks up the title before
 * the hint. A binding is returned only when both are present.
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
import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for device_settings_header_group_layout: a LinearLayout root holding the views below.
 */
public final class DeviceSettingsHeaderGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingGroupTitle;

  @NonNull
  public final TextView settingGroupHint;

  /**
   * Private, so the fields are filled only by bind with views it has already null-checked.
   */
  private DeviceSettingsHeaderGroupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingGroupTitle,
      @NonNull TextView settingGroupHint) {
    this.rootView = rootView;
    this.settingGroupTitle = settingGroupTitle;
    this.settingGroupHint = settingGroupHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingsHeaderGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingsHeaderGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params, and attaching is a separate addView.
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.device_settings_header_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingsHeaderGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first, so when both views are missing the message names
    // R.id.setting_group_title and the hint is never looked up.
    missingId: {
      id = R.id.setting_group_title;
      TextView settingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupTitle == null) {
        break missingId;
      }

      id = R.id.setting_group_hint;
      TextView settingGroupHint = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupHint == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DeviceSettingsHeaderGroupLayoutBinding((LinearLayout) rootView, settingGroupTitle, settingGroupHint);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
