/*
 * Turns the setting_required_warning_layout resource into a binding with one required TextView,
 * which bind finds under the root. inflate builds the tree, optionally adds it to a parent, and
 * then delegates to bind.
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
 * Binding for setting_required_warning_layout: a LinearLayout root holding the views below.
 */
public final class SettingRequiredWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingRequiredWarningText;

  private SettingRequiredWarningLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingRequiredWarningText) {
    this.rootView = rootView;
    this.settingRequiredWarningText = settingRequiredWarningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRequiredWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRequiredWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind needs.
    // parent is added to below only when attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.setting_required_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRequiredWarningLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only name setting_required_warning_text.
      id = R.id.setting_required_warning_text;
      TextView settingRequiredWarningText = ViewBindings.findChildViewById(rootView, id);
      if (settingRequiredWarningText == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not a LinearLayout throws
      // ClassCastException here rather than at use.
      return new SettingRequiredWarningLayoutBinding((LinearLayout) rootView, settingRequiredWarningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
