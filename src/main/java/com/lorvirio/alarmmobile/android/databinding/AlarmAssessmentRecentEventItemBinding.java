/*
 * Binds one recent-event row of an alarm assessment list, whose root is a ConstraintLayout, to its
 * five child views: a bottom divider, a glyph image, and name, status and time texts. inflate
 * creates the row from its layout resource and hands it to bind. bind finds each child by id in a
 * fixed order and returns the binding, or throws naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class AlarmAssessmentRecentEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alarmAssessmentEventDividerBottom;

  @NonNull
  public final ImageView alarmAssessmentEventGlyph;

  @NonNull
  public final TextView alarmAssessmentEventName;

  @NonNull
  public final TextView alarmAssessmentEventStatus;

  @NonNull
  public final TextView alarmAssessmentEventTime;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private AlarmAssessmentRecentEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alarmAssessmentEventDividerBottom,
      @NonNull ImageView alarmAssessmentEventGlyph, @NonNull TextView alarmAssessmentEventName,
      @NonNull TextView alarmAssessmentEventStatus, @NonNull TextView alarmAssessmentEventTime) {
    this.rootView = rootView;
    this.alarmAssessmentEventDividerBottom = alarmAssessmentEventDividerBottom;
    this.alarmAssessmentEventGlyph = alarmAssessmentEventGlyph;
    this.alarmAssessmentEventName = alarmAssessmentEventName;
    this.alarmAssessmentEventStatus = alarmAssessmentEventStatus;
    this.alarmAssessmentEventTime = alarmAssessmentEventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAssessmentRecentEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the row's own root rather than
    // parent; parent is still passed so the root's layout parameters are built from it.
    View root = inflater.inflate(R.layout.alarm_assessment_recent_event_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAssessmentRecentEventItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // A failed lookup breaks out with id naming that view. If name and time were both missing,
    // only alarm_assessment_event_name is reported, because it is looked up first and the later
    // lookups never run.
    missingId: {
      id = R.id.alarm_assessment_event_divider_bottom;
      View alarmAssessmentEventDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentEventDividerBottom == null) {
        break missingId;
      }

      id = R.id.alarm_assessment_event_glyph;
      ImageView alarmAssessmentEventGlyph = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentEventGlyph == null) {
        break missingId;
      }

      id = R.id.alarm_assessment_event_name;
      TextView alarmAssessmentEventName = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentEventName == null) {
        break missingId;
      }

      id = R.id.alarm_assessment_event_status;
      TextView alarmAssessmentEventStatus = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentEventStatus == null) {
        break missingId;
      }

      id = R.id.alarm_assessment_event_time;
      TextView alarmAssessmentEventTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmAssessmentEventTime == null) {
        break missingId;
      }

      return new AlarmAssessmentRecentEventItemBinding((ConstraintLayout) rootView,
          alarmAssessmentEventDividerBottom, alarmAssessmentEventGlyph, alarmAssessmentEventName,
          alarmAssessmentEventStatus, alarmAssessmentEventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
