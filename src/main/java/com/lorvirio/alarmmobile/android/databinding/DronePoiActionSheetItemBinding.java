/*
 * Binds drone_poi_action_sheet_item, a ConstraintLayout row with the poi_name text and a selection
 * check image. bind resolves both by id and, if either is absent, throws naming the first missing
 * id.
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

public final class DronePoiActionSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView poiName;

  @NonNull
  public final ImageView selectionCheck;

  private DronePoiActionSheetItemBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmTextView poiName, @NonNull ImageView selectionCheck) {
    this.rootView = rootView;
    this.poiName = poiName;
    this.selectionCheck = selectionCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the root then gets no layout parameters from a parent
   * and is not attached anywhere.
   */
  @NonNull
  public static DronePoiActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DronePoiActionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drone_poi_action_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DronePoiActionSheetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poi_name;
      AlarmTextView poiName = ViewBindings.findChildViewById(rootView, id);
      if (poiName == null) {
        break missingId;
      }

      id = R.id.selection_check;
      ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheck == null) {
        break missingId;
      }

      // Both children were found at this point. rootView must be a ConstraintLayout for this cast;
      // otherwise a ClassCastException escapes instead of the missing-id error.
      return new DronePoiActionSheetItemBinding((ConstraintLayout) rootView, poiName, selectionCheck);
    }
    // getResourceName turns the int id into its package:type/entry name. It needs the id to exist
    // in the root's resources, which holds for the R.id constants used above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
