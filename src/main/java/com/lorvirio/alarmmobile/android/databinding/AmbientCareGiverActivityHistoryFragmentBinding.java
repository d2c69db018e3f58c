/*
 * Binds the activity history screen: a ScrollView root holding a selected-day step readout, an
 * average readout, a BarChart and a tips container. That makes ten required children. Both inflate
 * overloads end in bind, which looks the children up in declared order. On the first miss, bind
 * records that view's id and throws. Otherwise it casts the root and returns the binding from
 * inside the labelled block.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_giver_activity_history_fragment layout file.
 */
public final class AmbientCareGiverActivityHistoryFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, so callers scroll the screen through the root rather than
   * through any bound child.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout selectedDayStepsContainer;

  @NonNull
  public final AlarmTextView selectedDay;

  @NonNull
  public final AlarmTextView stepsValue;

  @NonNull
  public final AlarmTextView stepsLabel;

  @NonNull
  public final LinearLayout averageStepsContainer;

  @NonNull
  public final AlarmTextView averageText;

  @NonNull
  public final AlarmTextView stepsAverage;

  @NonNull
  public final AlarmTextView stepsAverageLabel;

  /**
   * Typed as the chart class, so callers can pass chart data without casting the view.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout activityTips;

  private AmbientCareGiverActivityHistoryFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout selectedDayStepsContainer, @NonNull AlarmTextView selectedDay, @NonNull AlarmTextView stepsValue, @NonNull AlarmTextView stepsLabel, @NonNull LinearLayout averageStepsContainer, @NonNull AlarmTextView averageText, @NonNull AlarmTextView stepsAverage, @NonNull AlarmTextView stepsAverageLabel, @NonNull BarChart barChart, @NonNull LinearLayout activityTips) {
    this.rootView = rootView;
    this.selectedDayStepsContainer = selectedDayStepsContainer;
    this.selectedDay = selectedDay;
    this.stepsValue = stepsValue;
    this.stepsLabel = stepsLabel;
    this.averageStepsContainer = averageStepsContainer;
    this.averageText = averageText;
    this.stepsAverage = stepsAverage;
    this.stepsAverageLabel = stepsAverageLabel;
    this.barChart = barChart;
    this.activityTips = activityTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverActivityHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen with no parent: the inflater gets no container for layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverActivityHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. A true attachToParent then adds
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.ambient_care_giver_activity_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverActivityHistoryFragmentBinding bind(@NonNull View rootView) {
    // nullViewId is written only in the branch that fails, just before breaking out of the
    // labelled block.
    int nullViewId;
    missingId: {
      // This is the first of ten checks. For example, if this container and bar_chart are both
      // missing, only selected_day_steps_container is reported, because the remaining lookups
      // never run.
      LinearLayout selectedDayStepsContainer = ViewBindings.findChildViewById(rootView, R.id.selected_day_steps_container);
      if (selectedDayStepsContainer == null) {
        nullViewId = R.id.selected_day_steps_container;
        break missingId;
      }

      AlarmTextView selectedDay = ViewBindings.findChildViewById(rootView, R.id.selected_day);
      if (selectedDay == null) {
        nullViewId = R.id.selected_day;
        break missingId;
      }

      AlarmTextView stepsValue = ViewBindings.findChildViewById(rootView, R.id.steps_value);
      if (stepsValue == null) {
        nullViewId = R.id.steps_value;
        break missingId;
      }

      AlarmTextView stepsLabel = ViewBindings.findChildViewById(rootView, R.id.steps_label);
      if (stepsLabel == null) {
        nullViewId = R.id.steps_label;
        break missingId;
      }

      LinearLayout averageStepsContainer = ViewBindings.findChildViewById(rootView, R.id.average_steps_container);
      if (averageStepsContainer == null) {
        nullViewId = R.id.average_steps_container;
        break missingId;
      }

      AlarmTextView averageText = ViewBindings.findChildViewById(rootView, R.id.average_text);
      if (averageText == null) {
        nullViewId = R.id.average_text;
        break missingId;
      }

      AlarmTextView stepsAverage = ViewBindings.findChildViewById(rootView, R.id.steps_average);
      if (stepsAverage == null) {
        nullViewId = R.id.steps_average;
        break missingId;
      }

      AlarmTextView stepsAverageLabel = ViewBindings.findChildViewById(rootView, R.id.steps_average_label);
      if (stepsAverageLabel == null) {
        nullViewId = R.id.steps_average_label;
        break missingId;
      }

      // findChildViewById is generic, so a view with the bar_chart id that is not a BarChart fails
      // with ClassCastException at this assignment, not with the missing-view exception.
      BarChart barChart = ViewBindings.findChildViewById(rootView, R.id.bar_chart);
      if (barChart == null) {
        nullViewId = R.id.bar_chart;
        break missingId;
      }

      // The tenth lookup. Passing it means every required view exists and the binding can be
      // constructed.
      LinearLayout activityTips = ViewBindings.findChildViewById(rootView, R.id.activity_tips);
      if (activityTips == null) {
        nullViewId = R.id.activity_tips;
        break missingId;
      }

      // The root is cast last. A layout whose root is not a ScrollView fails here even with all
      // ten children present.
      return new AmbientCareGiverActivityHistoryFragmentBinding((ScrollView) rootView, selectedDayStepsContainer, selectedDay, stepsValue, stepsLabel, averageStepsContainer, averageText, stepsAverage, stepsAverageLabel, barChart, activityTips);
    }
    // Builds the message from the package:id/entry name of whichever id the failing branch stored.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
