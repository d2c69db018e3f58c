/*
 * Binds the car_history_header layout, the expanded form of a trip history header, to typed fields
 * for its icons, date text, three icon-and-text wrappers and a trip indicators view. inflate
 * creates the tree under a parent and hands the root to bind. bind looks up every child in the
 * same order as the fields and fails fast on the first absent id. Unlike the collapsed header
 * binding, no field here is the root itself. Each field is final and set once in the private
 * constructor, so a binding always describes the view tree it was built from.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.AlarmTextAlignmentWrapper;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTripIndicatorsView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CarHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView arrowCollapse;

  @NonNull
  public final View fillerView;

  /**
   * Typed only as View, so code that needs a more specific class must cast it.
   */
  @NonNull
  public final View header;

  @NonNull
  public final AlarmTextView headerDate;

  /**
   * The three wrappers share one type, so swapping their ids in bind would still compile but would
   * attach each field to the wrong view.
   */
  @NonNull
  public final AlarmTextAlignmentWrapper headerDateIcon;

  @NonNull
  public final AlarmTextAlignmentWrapper headerDistanceIcon;

  @NonNull
  public final AlarmTextAlignmentWrapper headerDurationIcon;

  @NonNull
  public final CarTripIndicatorsView indicators;

  private CarHistoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon,
      @NonNull ImageView arrowCollapse, @NonNull View fillerView, @NonNull View header,
      @NonNull AlarmTextView headerDate, @NonNull AlarmTextAlignmentWrapper headerDateIcon,
      @NonNull AlarmTextAlignmentWrapper headerDistanceIcon,
      @NonNull AlarmTextAlignmentWrapper headerDurationIcon,
      @NonNull CarTripIndicatorsView indicators) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.arrowCollapse = arrowCollapse;
    this.fillerView = fillerView;
    this.header = header;
    this.headerDate = headerDate;
    this.headerDateIcon = headerDateIcon;
    this.headerDistanceIcon = headerDistanceIcon;
    this.headerDurationIcon = headerDurationIcon;
    this.indicators = indicators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachment is
    // left to the check below.
    View root = inflater.inflate(R.layout.car_history_header, parent, false);
    // Attachment happens before bind runs, so the view is already in parent when bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The nine lookups follow field order, and the first absent id ends the block. For example, if
    // alert_icon and arrow_collapse are present but filler_view is not, id holds R.id.filler_view
    // on exit and header is never searched.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.arrow_collapse;
      ImageView arrowCollapse = ViewBindings.findChildViewById(rootView, id);
      if (arrowCollapse == null) {
        break missingId;
      }

      id = R.id.filler_view;
      View fillerView = ViewBindings.findChildViewById(rootView, id);
      if (fillerView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_date;
      AlarmTextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.header_date_icon;
      // The generic return type is inferred from this variable, so a view of another class under
      // this id fails with ClassCastException at this assignment rather than going through the
      // missing-id path.
      AlarmTextAlignmentWrapper headerDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerDateIcon == null) {
        break missingId;
      }

      id = R.id.header_distance_icon;
      AlarmTextAlignmentWrapper headerDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerDistanceIcon == null) {
        break missingId;
      }

      id = R.id.header_duration_icon;
      AlarmTextAlignmentWrapper headerDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerDurationIcon == null) {
        break missingId;
      }

      id = R.id.indicators;
      CarTripIndicatorsView indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type is reported
      // only when all nine children exist.
      return new CarHistoryHeaderBinding((ConstraintLayout) rootView, alertIcon, arrowCollapse,
          fillerView, header, headerDate, headerDateIcon, headerDistanceIcon, headerDurationIcon,
          indicators);
    }
    // The integer id is turned into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
