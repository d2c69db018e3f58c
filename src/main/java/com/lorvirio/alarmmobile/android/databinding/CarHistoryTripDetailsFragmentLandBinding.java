/*
 * Binds the landscape trip-details layout, whose root is a DragToExpandCollapsePartiallyLayout.
 * Two members are nested bindings rather than views. bind finds the bar_container and trip_header
 * views and immediately wraps them with TripInfoContainerBinding.bind and
 * CarHistoryTripHeaderBinding.bind, so callers reach their children through those fields. The
 * other fields reference a drag handle image, the map fragment container, a progress bar and the
 * trip info bar. Lookups run in a fixed order, and the first absent id raises a
 * NullPointerException naming it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.DragToExpandCollapsePartiallyLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class CarHistoryTripDetailsFragmentLandBinding implements ViewBinding {
  @NonNull
  private final DragToExpandCollapsePartiallyLayout rootView;

  /**
   * Holds a nested binding built over the bar_container view, not the view itself.
   */
  @NonNull
  public final TripInfoContainerBinding barContainer;

  @NonNull
  public final ImageView barDragCollapseExpand;

  /**
   * bind only checks that the container exists. It does not check whether a map fragment has been
   * placed in it.
   */
  @NonNull
  public final FragmentContainerView carMapHistoryFragment;

  @NonNull
  public final BrandedProgressBar progressBar;

  @NonNull
  public final CarHistoryTripHeaderBinding tripHeader;

  @NonNull
  public final LinearLayout tripInfoBar;

  private CarHistoryTripDetailsFragmentLandBinding(
      @NonNull DragToExpandCollapsePartiallyLayout rootView,
      @NonNull TripInfoContainerBinding barContainer,
      @NonNull ImageView barDragCollapseExpand,
      @NonNull FragmentContainerView carMapHistoryFragment,
      @NonNull BrandedProgressBar progressBar,
      @NonNull CarHistoryTripHeaderBinding tripHeader,
      @NonNull LinearLayout tripInfoBar) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.barDragCollapseExpand = barDragCollapseExpand;
    this.carMapHistoryFragment = carMapHistoryFragment;
    this.progressBar = progressBar;
    this.tripHeader = tripHeader;
    this.tripInfoBar = tripInfoBar;
  }

  @Override
  @NonNull
  public DragToExpandCollapsePartiallyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryTripDetailsFragmentLandBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attachToRoot stays false so that
    // attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.car_history_trip_details_fragment_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryTripDetailsFragmentLandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order matters for error reporting: bar_container is checked first. If it is present but
    // bar_drag_collapse_expand and progress_bar are both absent, only bar_drag_collapse_expand is
    // reported.
    missingId: {
      id = R.id.bar_container;
      View barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found. Any exception it throws escapes
      // this method directly, skipping the label exit, and it is raised before later siblings such
      // as car_map_history_fragment are checked.
      TripInfoContainerBinding binding_barContainer = TripInfoContainerBinding.bind(barContainer);

      id = R.id.bar_drag_collapse_expand;
      ImageView barDragCollapseExpand = ViewBindings.findChildViewById(rootView, id);
      if (barDragCollapseExpand == null) {
        break missingId;
      }

      id = R.id.car_map_history_fragment;
      FragmentContainerView carMapHistoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (carMapHistoryFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BrandedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.trip_header;
      // Found as a plain View first, because the field stores the nested binding built from it on
      // the next step.
      View tripHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripHeader == null) {
        break missingId;
      }
      CarHistoryTripHeaderBinding binding_tripHeader = CarHistoryTripHeaderBinding.bind(tripHeader);

      id = R.id.trip_info_bar;
      LinearLayout tripInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoBar == null) {
        break missingId;
      }

      // The root must be a DragToExpandCollapsePartiallyLayout. Any other root type throws
      // ClassCastException here, after all children have already been found.
      return new CarHistoryTripDetailsFragmentLandBinding((DragToExpandCollapsePartiallyLayout) rootView,
          binding_barContainer, barDragCollapseExpand, carMapHistoryFragment, progressBar,
          binding_tripHeader, tripInfoBar);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
