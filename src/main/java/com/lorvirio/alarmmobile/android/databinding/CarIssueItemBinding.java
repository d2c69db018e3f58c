/*
 * Binds one car issue row, an item with an icon, description and detail texts, a detail arrow and
 * a layout barrier. inflate builds the row under a parent and hands it to bind. bind checks each
 * child in order and throws a NullPointerException naming the first absent id. The container field
 * is the root itself, so bind never searches for it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class CarIssueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RtlImageView arrowErrorCodeDetails;

  /**
   * Barrier is a ConstraintLayout helper that draws nothing. Because it is looked up like any
   * other child, removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AlarmTextView carIssueDescription;

  @NonNull
  public final AlarmTextView carIssueDetails;

  @NonNull
  public final ImageView carIssueIcon;

  /**
   * Refers to the same object as rootView. It is not a separate child.
   */
  @NonNull
  public final ConstraintLayout carIssueItemContainer;

  private CarIssueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RtlImageView arrowErrorCodeDetails, @NonNull Barrier barrier,
      @NonNull AlarmTextView carIssueDescription, @NonNull AlarmTextView carIssueDetails,
      @NonNull ImageView carIssueIcon, @NonNull ConstraintLayout carIssueItemContainer) {
    this.rootView = rootView;
    this.arrowErrorCodeDetails = arrowErrorCodeDetails;
    this.barrier = barrier;
    this.carIssueDescription = carIssueDescription;
    this.carIssueDetails = carIssueDetails;
    this.carIssueIcon = carIssueIcon;
    this.carIssueItemContainer = carIssueItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarIssueItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent so the layout params match that parent, and it is only
    // added to parent when attachToParent is true.
    View root = inflater.inflate(R.layout.car_issue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarIssueItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Five lookups run in field order. If car_issue_details and car_issue_icon are both absent,
    // the block exits at car_issue_details and car_issue_icon is never searched.
    missingId: {
      id = R.id.arrow_error_code_details;
      // The variable's type picks the generic return type, so a plain ImageView under this id
      // would fail with ClassCastException here instead of the missing-id error.
      RtlImageView arrowErrorCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (arrowErrorCodeDetails == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.car_issue_description;
      AlarmTextView carIssueDescription = ViewBindings.findChildViewById(rootView, id);
      if (carIssueDescription == null) {
        break missingId;
      }

      id = R.id.car_issue_details;
      AlarmTextView carIssueDetails = ViewBindings.findChildViewById(rootView, id);
      if (carIssueDetails == null) {
        break missingId;
      }

      id = R.id.car_issue_icon;
      ImageView carIssueIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIssueIcon == null) {
        break missingId;
      }

      // This cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child is present.
      ConstraintLayout carIssueItemContainer = (ConstraintLayout) rootView;

      return new CarIssueItemBinding((ConstraintLayout) rootView, arrowErrorCodeDetails, barrier,
          carIssueDescription, carIssueDetails, carIssueIcon, carIssueItemContainer);
    }
    // The resource name replaces the raw integer so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
