/*
 * Wraps one row of a fence list: a ConstraintLayout root with a name label and a selection icon.
 * The inflate overloads create the row, optionally add it to a parent, and hand it to bind. bind
 * resolves both children by id and returns a binding only when both exist, otherwise it throws
 * with the missing id's resource name.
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

/**
 * A view binding for the ambient_care_giver_fences_fence_row_item_layout layout file.
 */
public final class AmbientCareGiverFencesFenceRowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView fenceName;

  @NonNull
  public final ImageView fenceSelectedIcon;

  private AmbientCareGiverFencesFenceRowItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmTextView fenceName, @NonNull ImageView fenceSelectedIcon) {
    this.rootView = rootView;
    this.fenceName = fenceName;
    this.fenceSelectedIcon = fenceSelectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverFencesFenceRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverFencesFenceRowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the row root as the value passed to bind; this matters
    // for list rows, where the parent normally adds the row itself and attachToParent stays false.
    View root = inflater.inflate(R.layout.ambient_care_giver_fences_fence_row_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverFencesFenceRowItemLayoutBinding bind(@NonNull View rootView) {
    int nullViewId;
    // The name is looked up before the icon, so a row missing both reports fence_name.
    missingId: {
      AlarmTextView fenceName = ViewBindings.findChildViewById(rootView, R.id.fence_name);
      if (fenceName == null) {
        nullViewId = R.id.fence_name;
        break missingId;
      }

      ImageView fenceSelectedIcon = ViewBindings.findChildViewById(rootView, R.id.fence_selected_icon);
      if (fenceSelectedIcon == null) {
        nullViewId = R.id.fence_selected_icon;
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new AmbientCareGiverFencesFenceRowItemLayoutBinding((ConstraintLayout) rootView, fenceName, fenceSelectedIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
