/*
 * Binds the view tree of the device_settings_child_group_layout resource, whose root is a
 * ConstraintLayout, to typed references for three children and the root. inflate builds the tree
 * and then delegates to bind. bind looks up the children in order and throws naming the first
 * missing id. Otherwise it constructs the binding with the root serving as both rootView and
 * titleLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DeviceSettingsChildGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView settingGroupCategoryValue;

  @NonNull
  public final AlarmTextView settingGroupTitle;

  @NonNull
  public final ImageView settingGroupWarningIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  private DeviceSettingsChildGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView settingGroupCategoryValue, @NonNull AlarmTextView settingGroupTitle,
      @NonNull ImageView settingGroupWarningIcon, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.settingGroupCategoryValue = settingGroupCategoryValue;
    this.settingGroupTitle = settingGroupTitle;
    this.settingGroupWarningIcon = settingGroupWarningIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingsChildGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build the root's layout
    // parameters from the parent. Attaching is then done by hand so that bind always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.device_settings_child_group_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingsChildGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.setting_group_category_value;
      AlarmTextView settingGroupCategoryValue = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupCategoryValue == null) {
        break missingId;
      }

      id = R.id.setting_group_title;
      AlarmTextView settingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupTitle == null) {
        break missingId;
      }

      id = R.id.setting_group_warning_icon;
      ImageView settingGroupWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingGroupWarningIcon == null) {
        break missingId;
      }

      // titleLayout is the root itself, not a child, so it is the same object getRoot returns.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      return new DeviceSettingsChildGroupLayoutBinding((ConstraintLayout) rootView,
          settingGroupCategoryValue, settingGroupTitle, settingGroupWarningIcon, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
