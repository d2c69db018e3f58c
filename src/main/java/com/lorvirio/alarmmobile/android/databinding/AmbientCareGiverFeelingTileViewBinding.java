/*
 * Wraps the feeling tile, a ConstraintLayout holding an included header and a feeling-status
 * widget. bind first finds the header subtree and binds it through
 * AmbientCareGiverTileHeaderBinding, then looks up the status widget. Any failure, in this layout
 * or inside the header, ends in an exception, so a returned binding always has both parts
 * resolved.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientFeelingStatusItemView;

/**
 * A view binding for the ambient_care_giver_feeling_tile_view layout file.
 */
public final class AmbientCareGiverFeelingTileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmbientCareGiverTileHeaderBinding tileHeader;

  @NonNull
  public final AmbientFeelingStatusItemView feelingStatusView;

  private AmbientCareGiverFeelingTileViewBinding(@NonNull ConstraintLayout rootView, @NonNull AmbientCareGiverTileHeaderBinding tileHeader, @NonNull AmbientFeelingStatusItemView feelingStatusView) {
    this.rootView = rootView;
    this.tileHeader = tileHeader;
    this.feelingStatusView = feelingStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverFeelingTileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverFeelingTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the tile root rather than the parent; attaching,
    // when asked for, is a separate addView that needs parent to be non-null.
    View root = inflater.inflate(R.layout.ambient_care_giver_feeling_tile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverFeelingTileViewBinding bind(@NonNull View rootView) {
    int nullViewId;
    missingId: {
      // The include tag's id is found as a plain View and then bound, so the header's own children
      // are checked before the status view is looked up.
      View tileHeaderView = ViewBindings.findChildViewById(rootView, R.id.tile_header);
      if (tileHeaderView == null) {
        nullViewId = R.id.tile_header;
        break missingId;
      }
      // If the header subtree lacks one of its own views, this call throws and the
      // feeling_status_view lookup never runs.
      AmbientCareGiverTileHeaderBinding tileHeader = AmbientCareGiverTileHeaderBinding.bind(tileHeaderView);

      AmbientFeelingStatusItemView feelingStatusView = ViewBindings.findChildViewById(rootView, R.id.feeling_status_view);
      if (feelingStatusView == null) {
        nullViewId = R.id.feeling_status_view;
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new AmbientCareGiverFeelingTileViewBinding((ConstraintLayout) rootView, tileHeader, feelingStatusView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
