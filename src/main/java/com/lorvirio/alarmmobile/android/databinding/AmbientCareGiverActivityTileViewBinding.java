/*
 * Binds the activity tile: a ConstraintLayout root, an included header bound through
 * AmbientCareGiverTileHeaderBinding, a progress bar view, a summary icon and text, and a no-data
 * icon. bind first finds tile_header as a plain View and passes it to the header binding's bind.
 * It then continues with the four remaining lookups. A miss at any lookup stores its id and leads
 * to the single throw.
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
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientProgressBarView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_giver_activity_tile_view layout file.
 */
public final class AmbientCareGiverActivityTileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object rather than a view, so the header's contents are reached through
   * that binding's fields.
   */
  @NonNull
  public final AmbientCareGiverTileHeaderBinding tileHeader;

  @NonNull
  public final AmbientProgressBarView stepsProgressBar;

  @NonNull
  public final ImageView stepsSummaryIcon;

  @NonNull
  public final AlarmTextView stepsSummary;

  @NonNull
  public final ImageView noActivityDataIcon;

  private AmbientCareGiverActivityTileViewBinding(@NonNull ConstraintLayout rootView, @NonNull AmbientCareGiverTileHeaderBinding tileHeader, @NonNull AmbientProgressBarView stepsProgressBar, @NonNull ImageView stepsSummaryIcon, @NonNull AlarmTextView stepsSummary, @NonNull ImageView noActivityDataIcon) {
    this.rootView = rootView;
    this.tileHeader = tileHeader;
    this.stepsProgressBar = stepsProgressBar;
    this.stepsSummaryIcon = stepsSummaryIcon;
    this.stepsSummary = stepsSummary;
    this.noActivityDataIcon = noActivityDataIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverActivityTileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverActivityTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_care_giver_activity_tile_view, parent, false);
    // A true flag adds the root here and needs a non-null parent, because the inflater was told
    // not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverActivityTileViewBinding bind(@NonNull View rootView) {
    int nullViewId;
    missingId: {
      // Looked up as a plain View and checked only for null here before being handed to the nested
      // binding.
      View tileHeaderView = ViewBindings.findChildViewById(rootView, R.id.tile_header);
      if (tileHeaderView == null) {
        nullViewId = R.id.tile_header;
        break missingId;
      }
      // The nested bind runs before the later lookups. Whatever it throws for an incomplete header
      // therefore surfaces ahead of a missing steps_progress_bar.
      AmbientCareGiverTileHeaderBinding tileHeader = AmbientCareGiverTileHeaderBinding.bind(tileHeaderView);

      // The lookup is typed as AmbientProgressBarView, so a view of another class under this id
      // fails with ClassCastException at the assignment.
      AmbientProgressBarView stepsProgressBar = ViewBindings.findChildViewById(rootView, R.id.steps_progress_bar);
      if (stepsProgressBar == null) {
        nullViewId = R.id.steps_progress_bar;
        break missingId;
      }

      ImageView stepsSummaryIcon = ViewBindings.findChildViewById(rootView, R.id.steps_summary_icon);
      if (stepsSummaryIcon == null) {
        nullViewId = R.id.steps_summary_icon;
        break missingId;
      }

      AlarmTextView stepsSummary = ViewBindings.findChildViewById(rootView, R.id.steps_summary);
      if (stepsSummary == null) {
        nullViewId = R.id.steps_summary;
        break missingId;
      }

      ImageView noActivityDataIcon = ViewBindings.findChildViewById(rootView, R.id.no_activity_data_icon);
      if (noActivityDataIcon == null) {
        nullViewId = R.id.no_activity_data_icon;
        break missingId;
      }

      // The root is cast only after the header and all four other views are in hand.
      return new AmbientCareGiverActivityTileViewBinding((ConstraintLayout) rootView, tileHeader, stepsProgressBar, stepsSummaryIcon, stepsSummary, noActivityDataIcon);
    }
    // Names the first missing id as package:id/entry, for example ending in id/tile_header when
    // the header itself is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
