/*
 * Wraps a history card with a CardView root and holds typed references to its report container,
 * date label and feeling-status widget. The inflate overloads create the view tree, and bind
 * resolves the three children by id in a fixed order. bind either returns a binding where every
 * reference is non-null or throws naming the first absent id, so a returned binding never holds
 * null views.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientFeelingStatusItemView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_giver_feeling_history_card_with_events layout file.
 */
public final class AmbientCareGiverFeelingHistoryCardWithEventsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout feelingReportCard;

  @NonNull
  public final AlarmTextView feelingStatusDate;

  /**
   * Custom status widget from the caregiver widgets package; the binding only locates it, and any
   * content it shows is set by callers.
   */
  @NonNull
  public final AmbientFeelingStatusItemView feelingStatusItem;

  private AmbientCareGiverFeelingHistoryCardWithEventsBinding(@NonNull CardView rootView, @NonNull LinearLayout feelingReportCard, @NonNull AlarmTextView feelingStatusDate, @NonNull AmbientFeelingStatusItemView feelingStatusItem) {
    this.rootView = rootView;
    this.feelingReportCard = feelingReportCard;
    this.feelingStatusDate = feelingStatusDate;
    this.feelingStatusItem = feelingStatusItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Always the CardView that was passed to bind, so card-level styling can be applied without
    // casting.
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverFeelingHistoryCardWithEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverFeelingHistoryCardWithEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the card itself rather than the parent, which bind
    // needs as its root; addView afterwards performs the attach, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.ambient_care_giver_feeling_history_card_with_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverFeelingHistoryCardWithEventsBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Lookup order decides the error. If feeling_report_card exists but feeling_status_date does
    // not, the break skips the status-item lookup and the exception names feeling_status_date.
    missingId: {
      LinearLayout feelingReportCard = ViewBindings.findChildViewById(rootView, R.id.feeling_report_card);
      if (feelingReportCard == null) {
        nullViewId = R.id.feeling_report_card;
        break missingId;
      }

      AlarmTextView feelingStatusDate = ViewBindings.findChildViewById(rootView, R.id.feeling_status_date);
      if (feelingStatusDate == null) {
        nullViewId = R.id.feeling_status_date;
        break missingId;
      }

      AmbientFeelingStatusItemView feelingStatusItem = ViewBindings.findChildViewById(rootView, R.id.feeling_status_item);
      if (feelingStatusItem == null) {
        nullViewId = R.id.feeling_status_item;
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a CardView, even if all three
      // children were found.
      return new AmbientCareGiverFeelingHistoryCardWithEventsBinding((CardView) rootView, feelingReportCard, feelingStatusDate, feelingStatusItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
