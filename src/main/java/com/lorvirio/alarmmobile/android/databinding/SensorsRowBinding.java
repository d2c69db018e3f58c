/*
 * Gives typed access to the views of one sensors_row layout: a LinearLayout root holding an
 * ImageView, two TextViews and a CheckBox. Both inflate overloads build the tree and pass it to
 * bind. bind checks the four ids in turn and either constructs the binding or throws with the name
 * of the first missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Instances are created only by bind, so every public field refers to a view found under the same
 * root.
 */
public final class SensorsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sensorGlyph;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final TextView sensorStatus;

  @NonNull
  public final CheckBox sensorCheckBox;

  private SensorsRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView sensorGlyph, @NonNull TextView sensorName, @NonNull TextView sensorStatus, @NonNull CheckBox sensorCheckBox) {
    this.rootView = rootView;
    this.sensorGlyph = sensorGlyph;
    this.sensorName = sensorName;
    this.sensorStatus = sensorStatus;
    this.sensorCheckBox = sensorCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. The row is added to it below
    // only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sensors_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order glyph, name, status, check box. If sensor_name and sensor_check_box
      // were both missing, the exception would name sensor_name.
      id = R.id.sensor_glyph;
      ImageView sensorGlyph = ViewBindings.findChildViewById(rootView, id);
      if (sensorGlyph == null) {
        break missingId;
      }

      id = R.id.sensor_name;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.sensor_status;
      TextView sensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (sensorStatus == null) {
        break missingId;
      }

      id = R.id.sensor_check_box;
      CheckBox sensorCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sensorCheckBox == null) {
        break missingId;
      }

      return new SensorsRowBinding((LinearLayout) rootView, sensorGlyph, sensorName, sensorStatus, sensorCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
