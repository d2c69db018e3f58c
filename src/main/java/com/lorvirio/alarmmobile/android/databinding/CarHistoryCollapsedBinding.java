/*
 * Wraps the car_history_collapsed layout in typed references, so callers use fields instead of
 * repeated id lookups. inflate builds the view tree and passes its root to bind. bind finds each
 * required child in a fixed order and returns a binding whose fields are all set, or throws a
 * NullPointerException naming the first id it could not find. The header_collapsed reference is
 * not searched for: it is the root view itself.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CarHistoryCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ImageView arrowExpand;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching its children.
   */
  @NonNull
  public final ConstraintLayout headerCollapsed;

  @NonNull
  public final AlarmTextView headerDate;

  @NonNull
  public final View tripDivider;

  private CarHistoryCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull ImageView arrowExpand,
      @NonNull ConstraintLayout headerCollapsed, @NonNull AlarmTextView headerDate,
      @NonNull View tripDivider) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.arrowExpand = arrowExpand;
    this.headerCollapsed = headerCollapsed;
    this.headerDate = headerDate;
    this.tripDivider = tripDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step; with a null parent the layout's root width
    // and height attributes would be dropped.
    View root = inflater.inflate(R.layout.car_history_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryCollapsedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order written, so only the first absent view is reported. For example, if
    // header_date and trip_divider are both absent, the block exits at header_date and id still
    // holds that value.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.arrow_expand;
      ImageView arrowExpand = ViewBindings.findChildViewById(rootView, id);
      if (arrowExpand == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-id error below.
      ConstraintLayout headerCollapsed = (ConstraintLayout) rootView;

      id = R.id.header_date;
      AlarmTextView headerDate = ViewBindings.findChildViewById(rootView, id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.trip_divider;
      View tripDivider = ViewBindings.findChildViewById(rootView, id);
      if (tripDivider == null) {
        break missingId;
      }

      return new CarHistoryCollapsedBinding((ConstraintLayout) rootView, alertIcon, arrowExpand,
          headerCollapsed, headerDate, tripDivider);
    }
    // getResourceName gives a readable name such as "<package>:id/header_date", which is clearer
    // in a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
