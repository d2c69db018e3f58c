/*
 * Binds the time-frame section of the activity-history filters: a LinearLayout root holding a
 * radio group, a header, two radio buttons and a nested date-range section. bind resolves them in
 * a fixed order and wraps the date-range view in its own binding as soon as it is found. It then
 * returns a full instance, or throws naming the first missing id. The filters-screen binding calls
 * this bind on its time_frame_content view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ActivityHistoryFiltersTimeFrameViewBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout only when building the result, so a root of another
   * type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup activityHistoryFiltersRadioGroup;

  /**
   * Wraps the date-range options view; that nested layout's views are reached through this
   * binding.
   */
  @NonNull
  public final SpecifiedDateRangeOptionsV2Binding activityHistoryFiltersSelectedDateRange;

  @NonNull
  public final AlarmTextView activityHistoryFiltersTimeframeHeader;

  @NonNull
  public final BrandedRadioButton activityHistoryRecentActivity;

  @NonNull
  public final BrandedRadioButton activityHistorySpecifiedDateRange;

  private ActivityHistoryFiltersTimeFrameViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup activityHistoryFiltersRadioGroup,
      @NonNull SpecifiedDateRangeOptionsV2Binding activityHistoryFiltersSelectedDateRange,
      @NonNull AlarmTextView activityHistoryFiltersTimeframeHeader,
      @NonNull BrandedRadioButton activityHistoryRecentActivity,
      @NonNull BrandedRadioButton activityHistorySpecifiedDateRange) {
    this.rootView = rootView;
    this.activityHistoryFiltersRadioGroup = activityHistoryFiltersRadioGroup;
    this.activityHistoryFiltersSelectedDateRange = activityHistoryFiltersSelectedDateRange;
    this.activityHistoryFiltersTimeframeHeader = activityHistoryFiltersTimeframeHeader;
    this.activityHistoryRecentActivity = activityHistoryRecentActivity;
    this.activityHistorySpecifiedDateRange = activityHistorySpecifiedDateRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryFiltersTimeFrameViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_history_filters_radio_group;
      RadioGroup activityHistoryFiltersRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersRadioGroup == null) {
        break missingId;
      }

      id = R.id.activity_history_filters_selected_date_range;
      View activityHistoryFiltersSelectedDateRange = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersSelectedDateRange == null) {
        break missingId;
      }
      // Bound right after its lookup, before the header and radio buttons are checked, so an error
      // raised inside the nested bind comes ahead of any later missing id here.
      SpecifiedDateRangeOptionsV2Binding binding_activityHistoryFiltersSelectedDateRange = SpecifiedDateRangeOptionsV2Binding.bind(activityHistoryFiltersSelectedDateRange);

      id = R.id.activity_history_filters_timeframe_header;
      AlarmTextView activityHistoryFiltersTimeframeHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFiltersTimeframeHeader == null) {
        break missingId;
      }

      // The two radio buttons are found by their own ids, anywhere below the root; nothing here
      // checks that they sit inside the radio group.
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

      return new ActivityHistoryFiltersTimeFrameViewBinding((LinearLayout) rootView,
          activityHistoryFiltersRadioGroup, binding_activityHistoryFiltersSelectedDateRange,
          activityHistoryFiltersTimeframeHeader, activityHistoryRecentActivity,
          activityHistorySpecifiedDateRange);
    }
    // id holds the last id tried when the break fired. If the header was found but the
    // recent-activity button was not, the message ends in id/activity_history_recent_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
