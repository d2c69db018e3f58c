/*
 * Inflates or wraps the date_picker_setting_layout layout. It checks that two text views and an
 * image view are present before exposing them as final fields. Both inflate overloads end in bind,
 * which performs the lookups in field order and gives up at the first absent view. A binding
 * returned from any entry point therefore has all three children set.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for date_picker_setting_layout: a LinearLayout root holding the views below.
 */
public final class DatePickerSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datePickerSettingName;

  @NonNull
  public final TextView datePickerSelectedDate;

  @NonNull
  public final ImageView datePickerExpiredItemIcon;

  /**
   * Private, so the public fields can only be filled by bind with views already checked for null.
   */
  private DatePickerSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datePickerSettingName,
      @NonNull TextView datePickerSelectedDate,
      @NonNull ImageView datePickerExpiredItemIcon) {
    this.rootView = rootView;
    this.datePickerSettingName = datePickerSettingName;
    this.datePickerSelectedDate = datePickerSelectedDate;
    this.datePickerExpiredItemIcon = datePickerExpiredItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML have no parent to
    // produce layout params and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView afterwards, so
    // bind sees the inflated root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.date_picker_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it at the failing id. If the setting
    // name and selected date are found but the icon is not, id ends as
    // R.id.date_picker_expired_item_icon.
    missingId: {
      id = R.id.date_picker_setting_name;
      TextView datePickerSettingName = ViewBindings.findChildViewById(rootView, id);
      if (datePickerSettingName == null) {
        break missingId;
      }

      id = R.id.date_picker_selected_date;
      TextView datePickerSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerSelectedDate == null) {
        break missingId;
      }

      id = R.id.date_picker_expired_item_icon;
      ImageView datePickerExpiredItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (datePickerExpiredItemIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DatePickerSettingLayoutBinding((LinearLayout) rootView, datePickerSettingName, datePickerSelectedDate, datePickerExpiredItemIcon);
    }
    // Builds the message from the resource name of the id left by the failed lookup, in
    // "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
