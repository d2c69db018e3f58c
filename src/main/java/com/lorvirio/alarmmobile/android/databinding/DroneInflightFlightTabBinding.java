/*
 * Wraps an inflated flight tab layout whose root is a NestedScrollView and holds its one child, a
 * RecyclerView. bind finds the RecyclerView by ID and throws a NullPointerException naming the
 * resource when it is absent; otherwise it casts the root and stores both through the private
 * constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class DroneInflightFlightTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView missionPathRecycler;

  private DroneInflightFlightTabBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView missionPathRecycler) {
    this.rootView = rootView;
    this.missionPathRecycler = missionPathRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DroneInflightFlightTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mission_path_recycler;
      RecyclerView missionPathRecycler = ViewBindings.findChildViewById(rootView, id);
      if (missionPathRecycler == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after the child is found, so a root of another type
      // fails here with ClassCastException.
      return new DroneInflightFlightTabBinding((NestedScrollView) rootView, missionPathRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
