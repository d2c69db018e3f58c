/*
 * Binds drone_mission_action_sheet_item, a ConstraintLayout row holding the mission name, the
 * mission_poi_count text and a selection check image. inflate builds the row, and bind resolves
 * the three children by id. It returns the binding only when all are found and otherwise throws
 * with the resource name of the first missing id.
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

public final class DroneMissionActionSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView missionName;

  @NonNull
  public final AlarmTextView missionPoiCount;

  /**
   * The selection_check id name is shared with DronePoiActionSheetItemBinding. Each bind searches
   * only below its own root, so the two rows resolve it independently.
   */
  @NonNull
  public final ImageView selectionCheck;

  private DroneMissionActionSheetItemBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmTextView missionName, @NonNull AlarmTextView missionPoiCount, @NonNull ImageView selectionCheck) {
    this.rootView = rootView;
    this.missionName = missionName;
    this.missionPoiCount = missionPoiCount;
    this.selectionCheck = selectionCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DroneMissionActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DroneMissionActionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the row layout parameters from parent without
    // adding it. Attaching is then left to whoever holds the root.
    View root = inflater.inflate(R.layout.drone_mission_action_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DroneMissionActionSheetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mission_name;
      AlarmTextView missionName = ViewBindings.findChildViewById(rootView, id);
      if (missionName == null) {
        break missingId;
      }

      id = R.id.mission_poi_count;
      AlarmTextView missionPoiCount = ViewBindings.findChildViewById(rootView, id);
      if (missionPoiCount == null) {
        break missingId;
      }

      // If mission_name and mission_poi_count are found but this check image is absent, the break
      // leaves id equal to R.id.selection_check and the exception names it.
      id = R.id.selection_check;
      ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheck == null) {
        break missingId;
      }

      return new DroneMissionActionSheetItemBinding((ConstraintLayout) rootView, missionName, missionPoiCount, selectionCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
