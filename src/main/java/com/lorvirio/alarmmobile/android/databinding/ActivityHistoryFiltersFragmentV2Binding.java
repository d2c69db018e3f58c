/*
 * Holds typed references to the views of the activity-history filters screen, found once under a
 * ConstraintLayout root so callers can reach the apply and clear buttons, spinner, tablet toolbar,
 * overlay, recycler view and time-frame section without repeated lookups. The constructor is
 * private, so bind is the only way to build an instance. bind resolves eight ids in a fixed order
 * and hands the time-frame view to its own binding. It then returns a complete instance, or throws
 * naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView;

public final class ActivityHistoryFiltersFragmentV2Binding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a root of any other type fails with
   * ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton activityHistoryFiltersApplyButton;

  @NonNull
  public final DefaultButton activityHistoryFiltersClearButton;

  @NonNull
  public final BrandedProgressBar activityHistoryFiltersSpinner;

  @NonNull
  public final ToolbarTextView activityHistoryFiltersTabletToolbar;

  @NonNull
  public final View activityHistoryFiltersTabletToolbarShadow;

  @NonNull
  public final View activityHistoryFiltersViewOverlay;

  @NonNull
  public final RecyclerView featureRecyclerView;

  /**
   * A nested binding rather than a view: the section's children are reached through it, and its
   * root is the view with id time_frame_content.
   */
  @NonNull
  public final ActivityHistoryFiltersTimeFrameViewBinding timeFrameContent;

  /**
   * Stores its arguments without checks; bind calls it only after every view was found.
   */
  private ActivityHistoryFiltersFragmentV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton activityHistoryFiltersApplyButton,
      @NonNull DefaultButton activityHistoryFiltersClearButton,
      @NonNull BrandedProgressBar activityHistoryFiltersSpinner,
      @NonNull ToolbarTextView activityHistoryFiltersTabletToolbar,
      @NonNull View activityHistoryFiltersTabletToolbarShadow,
      @NonNull View activityHistoryFiltersViewOverlay, @NonNull RecyclerView featureRecyclerView,
      @NonNull ActivityHistoryFiltersTimeFrameViewBinding timeFrameContent) {
    this.rootView = rootView;
    this.activityHistoryFiltersApplyButton = activityHistoryFiltersApplyButton;
    this.activityHistoryFiltersClearButton = activityHistoryFiltersClearButton;
    this.activityHistoryFiltersSpinner = activityHistoryFiltersSpinner;
    this.activityHistoryFiltersTabletToolbar = activityHistoryFiltersTabletToolbar;
    this.activityHistoryFiltersTabletToolbarShadow = activityHistoryFiltersTabletToolbarShadow;
    this.activityHistoryFiltersViewOverlay = activityHistoryFiltersViewOverlay;
    this.featureRecyclerView = featureRecyclerView;
    this.timeFrameContent = timeFrameContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each required child is found with ViewBindings.findChildViewById, which searches below the
   * root but never matches the root itself. The declared local type fixes the cast, so a view of
   * the wrong class fails with ClassCastException, not the missing-id error.
   */
  @NonNull
  public static ActivityHistoryFiltersFragmentV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_history_filters_apply_button;
      ActionButton activityHistoryFiltersApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersApplyButton == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_clear_button;
      DefaultButton activityHistoryFiltersClearButton = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersClearButton == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_spinner;
      BrandedProgressBar activityHistoryFiltersSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersSpinner == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_tablet_toolbar;
      ToolbarTextView activityHistoryFiltersTabletToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersTabletToolbar == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_tablet_toolbar_shadow;
      View activityHistoryFiltersTabletToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersTabletToolbarShadow == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_view_overlay;
      View activityHistoryFiltersViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersViewOverlay == null) {
        break missingId;
      }

      id = R.id.feature_recycler_view;
      RecyclerView featureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featureRecyclerView == null) {
        break missingId;
      }

      id = R.id.time_frame_content;
      // Found as a plain View because it is handed whole to the nested binding, which does its own
      // lookups inside it.
      View timeFrameContent = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameContent == null) {
        break missingId;
      }
      // All outer views have already been found by this point, so if the nested bind throws, its
      // message names an inner id, not time_frame_content.
      ActivityHistoryFiltersTimeFrameViewBinding binding_timeFrameContent = ActivityHistoryFiltersTimeFrameViewBinding.bind(timeFrameContent);

      // The root is cast only here, so a wrong root type surfaces only when all eight ids are
      // present.
      return new ActivityHistoryFiltersFragmentV2Binding((ConstraintLayout) rootView,
          activityHistoryFiltersApplyButton, activityHistoryFiltersClearButton,
          activityHistoryFiltersSpinner, activityHistoryFiltersTabletToolbar,
          activityHistoryFiltersTabletToolbarShadow, activityHistoryFiltersViewOverlay,
          featureRecyclerView, binding_timeFrameContent);
    }
    // Reached only through a break, with id still holding the last id tried; getResourceName turns
    // it into a full name of the form package:id/feature_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
