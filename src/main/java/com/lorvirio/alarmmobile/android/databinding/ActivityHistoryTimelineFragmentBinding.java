/*
 * Binds the activity-history timeline screen, whose root is a swipe-refresh layout holding an
 * error text, a progress bar, a recycler view and a filter button. inflate builds the layout and
 * passes the root to bind. bind resolves the child ids in order and returns a full instance, or
 * throws naming the first one missing. The swipe-refresh field and the root are the same object.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ActivityHistoryTimelineFragmentBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final AlarmTextView activityHistoryTimelineError;

  @NonNull
  public final BrandedProgressBar activityHistoryTimelineProgressBar;

  @NonNull
  public final RecyclerView activityHistoryTimelineRecyclerView;

  /**
   * Same object as rootView: the layout's root plays this role, so bind takes it by casting rather
   * than by lookup.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout activityHistoryTimelineSwipeRefreshLayout;

  @NonNull
  public final ImageView timelineFilterStandaloneButton;

  private ActivityHistoryTimelineFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull AlarmTextView activityHistoryTimelineError,
      @NonNull BrandedProgressBar activityHistoryTimelineProgressBar,
      @NonNull RecyclerView activityHistoryTimelineRecyclerView,
      @NonNull AlarmSwipeRefreshLayout activityHistoryTimelineSwipeRefreshLayout,
      @NonNull ImageView timelineFilterStandaloneButton) {
    this.rootView = rootView;
    this.activityHistoryTimelineError = activityHistoryTimelineError;
    this.activityHistoryTimelineProgressBar = activityHistoryTimelineProgressBar;
    this.activityHistoryTimelineRecyclerView = activityHistoryTimelineRecyclerView;
    this.activityHistoryTimelineSwipeRefreshLayout = activityHistoryTimelineSwipeRefreshLayout;
    this.timelineFilterStandaloneButton = timelineFilterStandaloneButton;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the view itself when asked. parent must be non-null in that case, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityHistoryTimelineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_timeline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so a layout missing a required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTimelineFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_history_timeline_error;
      AlarmTextView activityHistoryTimelineError = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryTimelineError == null) {
        break missingId;
      }

      id = R.id.activity_history_timeline_progress_bar;
      BrandedProgressBar activityHistoryTimelineProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryTimelineProgressBar == null) {
        break missingId;
      }

      id = R.id.activity_history_timeline_recycler_view;
      RecyclerView activityHistoryTimelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryTimelineRecyclerView == null) {
        break missingId;
      }

      // Taken by cast, not findChildViewById, because that lookup searches only below the root. A
      // root of another type throws ClassCastException here, before the filter button is looked
      // up.
      AlarmSwipeRefreshLayout activityHistoryTimelineSwipeRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.timeline_filter_standalone_button;
      ImageView timelineFilterStandaloneButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineFilterStandaloneButton == null) {
        break missingId;
      }

      return new ActivityHistoryTimelineFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          activityHistoryTimelineError, activityHistoryTimelineProgressBar,
          activityHistoryTimelineRecyclerView, activityHistoryTimelineSwipeRefreshLayout,
          timelineFilterStandaloneButton);
    }
    // id holds the last id tried, so the message names the first view not found; when the first
    // three were present it ends in id/timeline_filter_standalone_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
