/*
 * Binds the portrait trip-details layout, which has a ConstraintLayout root. It uses the same
 * child ids as the landscape binding but has no drag handle image. bind finds the trip info
 * container and trip header views and immediately wraps each in its own nested binding. It then
 * checks the map fragment container, progress bar and info bar. The first absent id stops the
 * lookups and is reported by resource name in a NullPointerException.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class CarHistoryTripDetailsFragmentPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the bar_container view, not the view itself.
   */
  @NonNull
  public final TripInfoContainerBinding barContainer;

  @NonNull
  public final FragmentContainerView carMapHistoryFragment;

  @NonNull
  public final BrandedProgressBar progressBar;

  @NonNull
  public final CarHistoryTripHeaderBinding tripHeader;

  @NonNull
  public final LinearLayout tripInfoBar;

  private CarHistoryTripDetailsFragmentPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TripInfoContainerBinding barContainer,
      @NonNull FragmentContainerView carMapHistoryFragment,
      @NonNull BrandedProgressBar progressBar, @NonNull CarHistoryTripHeaderBinding tripHeader,
      @NonNull LinearLayout tripInfoBar) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.carMapHistoryFragment = carMapHistoryFragment;
    this.progressBar = progressBar;
    this.tripHeader = tripHeader;
    this.tripInfoBar = tripInfoBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryTripDetailsFragmentPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the layout params from the XML, while
    // the flag decides whether the view is added.
    View root = inflater.inflate(R.layout.car_history_trip_details_fragment_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryTripDetailsFragmentPortraitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The five ids are checked in field order. For example, a layout without progress_bar passes
    // the first two lookups, and then the block exits with id set to R.id.progress_bar.
    missingId: {
      id = R.id.bar_container;
      View barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }
      // Binding the nested container happens before later siblings are checked, so an exception
      // from TripInfoContainerBinding.bind surfaces first and leaves this method without using the
      // label exit.
      TripInfoContainerBinding binding_barContainer = TripInfoContainerBinding.bind(barContainer);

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
      // Typed as View, because only the nested binding built from it on the next step is stored.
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

      // The root cast runs last, so the root type is checked only after all five children and both
      // nested bindings have succeeded.
      return new CarHistoryTripDetailsFragmentPortraitBinding((ConstraintLayout) rootView,
          binding_barContainer, carMapHistoryFragment, progressBar, binding_tripHeader, tripInfoBar);
    }
    // getResourceName turns the failed id into a name such as "<package>:id/trip_info_bar" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
