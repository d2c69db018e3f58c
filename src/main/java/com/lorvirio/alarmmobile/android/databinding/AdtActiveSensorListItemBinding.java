/*
 * Binds one row of the active sensor list: a glyph, the sensor's text, its status text and a
 * divider. The three-argument inflate lets a parent supply layout parameters while leaving
 * attachment to the caller. bind fails fast with the id of the first of the four children that
 * cannot be found.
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

public final class AdtActiveSensorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adtActiveSensorGlyph;

  @NonNull
  public final TextView adtActiveSensorText;

  @NonNull
  public final TextView adtActiveSensorStatusText;

  /**
   * The divider is typed as a plain View, so only its id is checked, not its class.
   */
  @NonNull
  public final View adtActiveSensorDivider;

  private AdtActiveSensorListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView adtActiveSensorGlyph, @NonNull TextView adtActiveSensorText, @NonNull TextView adtActiveSensorStatusText, @NonNull View adtActiveSensorDivider) {
    this.rootView = rootView;
    this.adtActiveSensorGlyph = adtActiveSensorGlyph;
    this.adtActiveSensorText = adtActiveSensorText;
    this.adtActiveSensorStatusText = adtActiveSensorStatusText;
    this.adtActiveSensorDivider = adtActiveSensorDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdtActiveSensorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdtActiveSensorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout parameters here; if attachToParent is true,
    // the row is added to it before binding, and the binding still points at the row root, not the
    // parent.
    View root = inflater.inflate(R.layout.adt_active_sensor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdtActiveSensorListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go glyph, text, status text, divider; the first one that is absent decides which
      // id the error names, so a row missing both texts reports adt_active_sensor_text.
      id = R.id.adt_active_sensor_glyph;
      ImageView adtActiveSensorGlyph = ViewBindings.findChildViewById(rootView, id);
      if (adtActiveSensorGlyph == null) {
        break missingId;
      }

      id = R.id.adt_active_sensor_text;
      TextView adtActiveSensorText = ViewBindings.findChildViewById(rootView, id);
      if (adtActiveSensorText == null) {
        break missingId;
      }

      id = R.id.adt_active_sensor_status_text;
      TextView adtActiveSensorStatusText = ViewBindings.findChildViewById(rootView, id);
      if (adtActiveSensorStatusText == null) {
        break missingId;
      }

      id = R.id.adt_active_sensor_divider;
      View adtActiveSensorDivider = ViewBindings.findChildViewById(rootView, id);
      if (adtActiveSensorDivider == null) {
        break missingId;
      }

      // The row's top element must be a LinearLayout for this cast to succeed.
      return new AdtActiveSensorListItemBinding((LinearLayout) rootView, adtActiveSensorGlyph, adtActiveSensorText, adtActiveSensorStatusText, adtActiveSensorDivider);
    }
    // Here id is the first lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
