/*
 * Binds the activity_history_filters_fragment layout, a ConstraintLayout with thirteen required
 * children, to typed public fields. inflate builds the tree and passes it to bind. bind looks up
 * each child by id in field order and either builds the binding or throws with the first missing
 * id. The selected date range is an included layout bound through
 * SpecifiedDateRangeOptionsBinding, so it is exposed as a nested binding. The toolbar shadow and
 * the view overlay are held as plain View, so only View methods reach them without a cast.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView;

public final class ActivityHistoryFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton activityHistoryFiltersApplyButton;

  @NonNull
  public final DefaultButton activityHistoryFiltersClearButton;

  @NonNull
  public final AlarmTextView activityHistoryFiltersEventsHeader;

  @NonNull
  public final RadioGroup activityHistoryFiltersRadioGroup;

  @NonNull
  public final RecyclerView activityHistoryFiltersRecyclerView;

  /**
   * Nested binding for the included date-range layout. Its root view comes from getRoot() on this
   * object, not from a separate view field.
   */
  @NonNull
  public final SpecifiedDateRangeOptionsBinding activityHistoryFiltersSelectedDateRange;

  @NonNull
  public final BrandedProgressBar activityHistoryFiltersSpinner;

  @NonNull
  public final ToolbarTextView activityHistoryFiltersTabletToolbar;

  /**
   * Held only as View, since bind asks for no more specific type; it is still required, and bind
   * throws if it is absent.
   */
  @NonNull
  public final View activityHistoryFiltersTabletToolbarShadow;

  @NonNull
  public final AlarmTextView activityHistoryFiltersTimeframeHeader;

  @NonNull
  public final View activityHistoryFiltersViewOverlay;

  @NonNull
  public final BrandedRadioButton activityHistoryRecentActivity;

  @NonNull
  public final BrandedRadioButton activityHistorySpecifiedDateRange;

  private ActivityHistoryFiltersFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton activityHistoryFiltersApplyButton,
      @NonNull DefaultButton activityHistoryFiltersClearButton,
      @NonNull AlarmTextView activityHistoryFiltersEventsHeader,
      @NonNull RadioGroup activityHistoryFiltersRadioGroup,
      @NonNull RecyclerView activityHistoryFiltersRecyclerView,
      @NonNull SpecifiedDateRangeOptionsBinding activityHistoryFiltersSelectedDateRange,
      @NonNull BrandedProgressBar activityHistoryFiltersSpinner,
      @NonNull ToolbarTextView activityHistoryFiltersTabletToolbar,
      @NonNull View activityHistoryFiltersTabletToolbarShadow,
      @NonNull AlarmTextView activityHistoryFiltersTimeframeHeader,
      @NonNull View activityHistoryFiltersViewOverlay,
      @NonNull BrandedRadioButton activityHistoryRecentActivity,
      @NonNull BrandedRadioButton activityHistorySpecifiedDateRange) {
    this.rootView = rootView;
    this.activityHistoryFiltersApplyButton = activityHistoryFiltersApplyButton;
    this.activityHistoryFiltersClearButton = activityHistoryFiltersClearButton;
    this.activityHistoryFiltersEventsHeader = activityHistoryFiltersEventsHeader;
    this.activityHistoryFiltersRadioGroup = activityHistoryFiltersRadioGroup;
    this.activityHistoryFiltersRecyclerView = activityHistoryFiltersRecyclerView;
    this.activityHistoryFiltersSelectedDateRange = activityHistoryFiltersSelectedDateRange;
    this.activityHistoryFiltersSpinner = activityHistoryFiltersSpinner;
    this.activityHistoryFiltersTabletToolbar = activityHistoryFiltersTabletToolbar;
    this.activityHistoryFiltersTabletToolbarShadow = activityHistoryFiltersTabletToolbarShadow;
    this.activityHistoryFiltersTimeframeHeader = activityHistoryFiltersTimeframeHeader;
    this.activityHistoryFiltersViewOverlay = activityHistoryFiltersViewOverlay;
    this.activityHistoryRecentActivity = activityHistoryRecentActivity;
    this.activityHistorySpecifiedDateRange = activityHistorySpecifiedDateRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. The view is added afterwards only when asked, so passing true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_history_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryFiltersFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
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

      id = R.id.activity_history_filters_events_header;
      AlarmTextView activityHistoryFiltersEventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersEventsHeader == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_radio_group;
      RadioGroup activityHistoryFiltersRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_recycler_view;
      RecyclerView activityHistoryFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_selected_date_range;
      // The include root is fetched as a plain View and passed to
      // SpecifiedDateRangeOptionsBinding.bind. An exception from that call propagates unchanged,
      // and the seven lookups after it never run.
      View activityHistoryFiltersSelectedDateRange = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersSelectedDateRange == null) {
        break missingId;
      }
      SpecifiedDateRangeOptionsBinding binding_activityHistoryFiltersSelectedDateRange = SpecifiedDateRangeOptionsBinding.bind(activityHistoryFiltersSelectedDateRange);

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

      // The shadow is as required as every other child, so a layout that omits it makes bind throw
      // with this id.
      id = R.id.activity_history_filters_tablet_toolbar_shadow;
      View activityHistoryFiltersTabletToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersTabletToolbarShadow == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_timeframe_header;
      AlarmTextView activityHistoryFiltersTimeframeHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersTimeframeHeader == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_view_overlay;
      View activityHistoryFiltersViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersViewOverlay == null) {
        break missingId;
      }

      // The two radio buttons are checked last and are looked up separately from the radio group.
      // A layout missing both buttons reports only R.id.activity_history_recent_activity, because
      // the first break ends the search.
      id = R.id.activity_history_recent_activity;
      BrandedRadioButton activityHistoryRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryRecentActivity == null) {
        break missingId;
      }

      id = R.id.activity_history_specified_date_range;
      BrandedRadioButton activityHistorySpecifiedDateRange = ViewBindings.findChildViewById(rootView, id);
      if (activityHistorySpecifiedDateRange == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups pass. The root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityHistoryFiltersFragmentBinding((ConstraintLayout) rootView,
          activityHistoryFiltersApplyButton, activityHistoryFiltersClearButton,
          activityHistoryFiltersEventsHeader, activityHistoryFiltersRadioGroup,
          activityHistoryFiltersRecyclerView, binding_activityHistoryFiltersSelectedDateRange,
          activityHistoryFiltersSpinner, activityHistoryFiltersTabletToolbar,
          activityHistoryFiltersTabletToolbarShadow, activityHistoryFiltersTimeframeHeader,
          activityHistoryFiltersViewOverlay, activityHistoryRecentActivity,
          activityHistorySpecifiedDateRange);
    }
    // Example: if the tablet toolbar is absent, id is
    // R.id.activity_history_filters_tablet_toolbar. The message gives that resource name, even
    // though the spinner and every earlier view were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
