/*
 * Holds typed references to the volume section's views: a ConstraintLayout root, an all-zones
 * volume control, a recycler view of per-zone volumes and a divider. The static bind method finds
 * each child by ID under a view that has already been inflated, then passes them to the private
 * constructor. There is no inflate method, so the caller owns inflation and attachment.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.feature.audio.ui.view.MultipleZonesVolumeView;

public final class SingleZoneVolumesContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are descendants of this view and never the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleZonesVolumeView audioAllZonesVolume;

  @NonNull
  public final RecyclerView audioSingleZoneVolumesRecyclerView;

  @NonNull
  public final View audioVolumeDivider;

  private SingleZoneVolumesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleZonesVolumeView audioAllZonesVolume,
      @NonNull RecyclerView audioSingleZoneVolumesRecyclerView, @NonNull View audioVolumeDivider) {
    this.rootView = rootView;
    this.audioAllZonesVolume = audioAllZonesVolume;
    this.audioSingleZoneVolumesRecyclerView = audioSingleZoneVolumesRecyclerView;
    this.audioVolumeDivider = audioVolumeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleZoneVolumesContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null result breaks out of this block with id
    // still set to the view that failed. For example, if both the recycler view and the divider
    // are absent, only audio_single_zone_volumes_recycler_view is reported.
    missingId: {
      id = R.id.audio_all_zones_volume;
      MultipleZonesVolumeView audioAllZonesVolume = ViewBindings.findChildViewById(rootView, id);
      if (audioAllZonesVolume == null) {
        break missingId;
      }

      id = R.id.audio_single_zone_volumes_recycler_view;
      RecyclerView audioSingleZoneVolumesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioSingleZoneVolumesRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_volume_divider;
      View audioVolumeDivider = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeDivider == null) {
        break missingId;
      }

      return new SingleZoneVolumesContainerBinding((ConstraintLayout) rootView, audioAllZonesVolume,
          audioSingleZoneVolumesRecyclerView, audioVolumeDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
