/*
 * Binds a trouble conditions screen whose root is a swipe-to-refresh layout wrapping a recycler
 * view. bind finds the one required child, reuses the root as the refresh view, and throws naming
 * the id if the list is absent. There is no inflate, so callers pass a root that is already
 * inflated.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;

public final class CarTroubleConditionsFragmentBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView carTroubleConditionsRecyclerView;

  /**
   * The same instance that getRoot returns; the two names refer to one root view.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout carTroubleConditionsRefreshView;

  private CarTroubleConditionsFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull RecyclerView carTroubleConditionsRecyclerView,
      @NonNull AlarmSwipeRefreshLayout carTroubleConditionsRefreshView) {
    this.rootView = rootView;
    this.carTroubleConditionsRecyclerView = carTroubleConditionsRecyclerView;
    this.carTroubleConditionsRefreshView = carTroubleConditionsRefreshView;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTroubleConditionsFragmentBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the code after the labeled block can name the missing
    // view. With a single required lookup, any thrown error names
    // car_trouble_conditions_recycler_view.
    int id;
    missingId: {
      id = R.id.car_trouble_conditions_recycler_view;
      RecyclerView carTroubleConditionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carTroubleConditionsRecyclerView == null) {
        break missingId;
      }

      // Taken by a cast, not a lookup, because the search does not match the root itself; a root
      // of another type throws ClassCastException.
      AlarmSwipeRefreshLayout carTroubleConditionsRefreshView = (AlarmSwipeRefreshLayout) rootView;

      return new CarTroubleConditionsFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          carTroubleConditionsRecyclerView, carTroubleConditionsRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
