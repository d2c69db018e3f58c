/*
 * Binds an alarm assessment card: a ConstraintLayout that holds a recycler view of thumbnails and
 * two included sub-layouts, each wrapped in its own binding class. bind looks up the three ids in
 * order. It turns each included root into its nested binding as soon as it is found and builds the
 * instance only after all three succeed. Without a root cast beforehand, a root of the wrong type
 * surfaces only at construction.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;


public final class CardAlarmAssessmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view, for the included recent events layout; its views are
   * reached through this binding.
   */
  @NonNull
  public final AlarmAssessmentRecentEventsBinding alarmAssessmentRecentEvents;

  @NonNull
  public final RecyclerView alarmAssessmentThumbnails;

  @NonNull
  public final AlarmAssessmentVerbalPasscodeBinding alarmAssessmentVerbalPasscode;

  private CardAlarmAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmAssessmentRecentEventsBinding alarmAssessmentRecentEvents,
      @NonNull RecyclerView alarmAssessmentThumbnails,
      @NonNull AlarmAssessmentVerbalPasscodeBinding alarmAssessmentVerbalPasscode) {
    this.rootView = rootView;
    this.alarmAssessmentRecentEvents = alarmAssessmentRecentEvents;
    this.alarmAssessmentThumbnails = alarmAssessmentThumbnails;
    this.alarmAssessmentVerbalPasscode = alarmAssessmentVerbalPasscode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAlarmAssessmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.alarm_assessment_recent_events;
      View alarmAssessmentRecentEvents = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentRecentEvents == null) {
        break missingId;
      }
      // The nested bind runs before the thumbnails and passcode lookups, so if either of those is
      // missing, this binding is built and then dropped when the error is thrown.
      AlarmAssessmentRecentEventsBinding binding_alarmAssessmentRecentEvents = AlarmAssessmentRecentEventsBinding.bind(alarmAssessmentRecentEvents);

      id = R.id.alarm_assessment_thumbnails;
      RecyclerView alarmAssessmentThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentThumbnails == null) {
        break missingId;
      }

      id = R.id.alarm_assessment_verbal_passcode;
      View alarmAssessmentVerbalPasscode = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentVerbalPasscode == null) {
        break missingId;
      }
      // The lookup is typed as plain View because only the root of the included layout is needed
      // to build its binding.
      AlarmAssessmentVerbalPasscodeBinding binding_alarmAssessmentVerbalPasscode = AlarmAssessmentVerbalPasscodeBinding.bind(alarmAssessmentVerbalPasscode);

      // The root is cast here, after all three lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view message.
      return new CardAlarmAssessmentBinding((ConstraintLayout) rootView,
          binding_alarmAssessmentRecentEvents, alarmAssessmentThumbnails,
          binding_alarmAssessmentVerbalPasscode);
    }
    // id holds the last id tried; getResourceName turns it into a readable qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
