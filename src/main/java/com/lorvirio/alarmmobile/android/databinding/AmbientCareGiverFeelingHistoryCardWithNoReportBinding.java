/*
 * Wraps the history card shown when there is no report: a CardView root holding a date label and a
 * no-report label. Both inflate overloads build the tree and call bind. bind finds the two text
 * views by id and either returns a binding with both set or throws naming the first one it could
 * not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_giver_feeling_history_card_with_no_report layout file.
 */
public final class AmbientCareGiverFeelingHistoryCardWithNoReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlarmTextView feelingStatusDate;

  /**
   * Text view found under no_report; unlike the events card, this layout binds no status widget,
   * only the two labels.
   */
  @NonNull
  public final AlarmTextView noReport;

  private AmbientCareGiverFeelingHistoryCardWithNoReportBinding(@NonNull CardView rootView, @NonNull AlarmTextView feelingStatusDate, @NonNull AlarmTextView noReport) {
    this.rootView = rootView;
    this.feelingStatusDate = feelingStatusDate;
    this.noReport = noReport;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root that bind received.
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverFeelingHistoryCardWithNoReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverFeelingHistoryCardWithNoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned on its own because attaching is deferred; parent, when given,
    // only shapes layout parameters until addView runs.
    View root = inflater.inflate(R.layout.ambient_care_giver_feeling_history_card_with_no_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverFeelingHistoryCardWithNoReportBinding bind(@NonNull View rootView) {
    int nullViewId;
    // The date label is checked first, so a card lacking both labels is reported as missing
    // feeling_status_date.
    missingId: {
      AlarmTextView feelingStatusDate = ViewBindings.findChildViewById(rootView, R.id.feeling_status_date);
      if (feelingStatusDate == null) {
        nullViewId = R.id.feeling_status_date;
        break missingId;
      }

      AlarmTextView noReport = ViewBindings.findChildViewById(rootView, R.id.no_report);
      if (noReport == null) {
        nullViewId = R.id.no_report;
        break missingId;
      }

      return new AmbientCareGiverFeelingHistoryCardWithNoReportBinding((CardView) rootView, feelingStatusDate, noReport);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
