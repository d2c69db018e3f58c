/*
 * Inflates or binds a ConstraintLayout-rooted item that holds a BrandedCheckBox, two
 * AlarmTextViews and an ImageView. inflate always leads into bind, which resolves the four ids in
 * order and passes the views to the private constructor. If any id is missing, the binding fails
 * with a NullPointerException that names it.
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
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class TempSensorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedCheckBox brandedCheckBox;

  @NonNull
  public final AlarmTextView tempSensorCurrentTemperature;

  @NonNull
  public final AlarmTextView tempSensorName;

  @NonNull
  public final ImageView tempSensorTypeGlyph;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after every
   * lookup has returned a view.
   */
  private TempSensorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedCheckBox brandedCheckBox,
      @NonNull AlarmTextView tempSensorCurrentTemperature, @NonNull AlarmTextView tempSensorName,
      @NonNull ImageView tempSensorTypeGlyph) {
    this.rootView = rootView;
    this.brandedCheckBox = brandedCheckBox;
    this.tempSensorCurrentTemperature = tempSensorCurrentTemperature;
    this.tempSensorName = tempSensorName;
    this.tempSensorTypeGlyph = tempSensorTypeGlyph;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempSensorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the ConstraintLayout itself is returned, and the
    // parent only supplies layout params. A true attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.temp_sensor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSensorItemBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves this block, and the remaining ids are not searched.
    missingId: {
      id = R.id.brandedCheckBox;
      BrandedCheckBox brandedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (brandedCheckBox == null) {
        break missingId;
      }

      id = R.id.temp_sensor_current_temperature;
      AlarmTextView tempSensorCurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.temp_sensor_name;
      AlarmTextView tempSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorName == null) {
        break missingId;
      }

      id = R.id.temp_sensor_type_glyph;
      ImageView tempSensorTypeGlyph = ViewBindings.findChildViewById(rootView, id);
      if (tempSensorTypeGlyph == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TempSensorItemBinding((ConstraintLayout) rootView, brandedCheckBox,
          tempSensorCurrentTemperature, tempSensorName, tempSensorTypeGlyph);
    }
    // For example, if temp_sensor_name is missing, id holds R.id.temp_sensor_name, and the message
    // ends with a name of the form package:id/temp_sensor_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
