/*
 * Gives typed access to a recent-events section with a ConstraintLayout root: a RecyclerView plus
 * two AlarmTextViews. Instances come only from bind. It takes an already inflated view, looks the
 * three children up in a fixed order, and throws on the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AlarmAssessmentRecentEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alarmAssessmentRecentEventRecyclerview;

  @NonNull
  public final AlarmTextView recentEventText;

  @NonNull
  public final AlarmTextView viewMoreButton;

  /**
   * Reached only from bind once all three children were found, so none of the fields is null.
   */
  private AlarmAssessmentRecentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alarmAssessmentRecentEventRecyclerview,
      @NonNull AlarmTextView recentEventText, @NonNull AlarmTextView viewMoreButton) {
    this.rootView = rootView;
    this.alarmAssessmentRecentEventRecyclerview = alarmAssessmentRecentEventRecyclerview;
    this.recentEventText = recentEventText;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAssessmentRecentEventsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // The first null lookup leaves its id in id and jumps past the return to the error below. With
    // the RecyclerView missing, the message names alarm_assessment_recent_event_recyclerview, and
    // the two text lookups never run.
    missingId: {
      id = R.id.alarm_assessment_recent_event_recyclerview;
      RecyclerView alarmAssessmentRecentEventRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentRecentEventRecyclerview == null) {
        break missingId;
      }

      id = R.id.recent_event_text;
      AlarmTextView recentEventText = ViewBindings.findChildViewById(rootView, id);
      if (recentEventText == null) {
        break missingId;
      }

      id = R.id.view_more_button;
      AlarmTextView viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      return new AlarmAssessmentRecentEventsBinding((ConstraintLayout) rootView,
          alarmAssessmentRecentEventRecyclerview, recentEventText, viewMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
