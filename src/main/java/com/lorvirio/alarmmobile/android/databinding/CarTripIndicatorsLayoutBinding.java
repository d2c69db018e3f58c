/*
 * Binds a ConstraintLayout that holds five trip indicator item views and a barrier into typed
 * fields. inflate creates the tree from car_trip_indicators_layout and passes it to bind. bind
 * looks up all six children by id and throws naming the first one that is absent. Every field is
 * non-null once an instance exists, because bind has no optional lookups.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.ui.view.CarTripIndicatorItemView;

public final class CarTripIndicatorsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarTripIndicatorItemView layoutIndicatorFive;

  @NonNull
  public final CarTripIndicatorItemView layoutIndicatorFour;

  @NonNull
  public final CarTripIndicatorItemView layoutIndicatorOne;

  @NonNull
  public final CarTripIndicatorItemView layoutIndicatorThree;

  @NonNull
  public final CarTripIndicatorItemView layoutIndicatorTwo;

  /**
   * A ConstraintLayout Barrier positions against a group of referenced views and draws nothing. It
   * is bound like the others, so its id must be present or bind throws.
   */
  @NonNull
  public final Barrier verticalBarrier;

  private CarTripIndicatorsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarTripIndicatorItemView layoutIndicatorFive,
      @NonNull CarTripIndicatorItemView layoutIndicatorFour,
      @NonNull CarTripIndicatorItemView layoutIndicatorOne,
      @NonNull CarTripIndicatorItemView layoutIndicatorThree,
      @NonNull CarTripIndicatorItemView layoutIndicatorTwo, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.layoutIndicatorFive = layoutIndicatorFive;
    this.layoutIndicatorFour = layoutIndicatorFour;
    this.layoutIndicatorOne = layoutIndicatorOne;
    this.layoutIndicatorThree = layoutIndicatorThree;
    this.layoutIndicatorTwo = layoutIndicatorTwo;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the car status binding, parent is NonNull here, so attaching always has a target. The
   * parent also supplies layout parameters, because it is passed to inflate even when the view is
   * not attached.
   */
  @NonNull
  public static CarTripIndicatorsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_trip_indicators_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared: five, four, one, three, two, then the
   * barrier, not in numeric order. With indicators two and three both absent, the message names
   * layout_indicator_three, because it is checked first.
   */
  @NonNull
  public static CarTripIndicatorsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_indicator_five;
      CarTripIndicatorItemView layoutIndicatorFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorFive == null) {
        break missingId;
      }

      id = R.id.layout_indicator_four;
      CarTripIndicatorItemView layoutIndicatorFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorFour == null) {
        break missingId;
      }

      id = R.id.layout_indicator_one;
      CarTripIndicatorItemView layoutIndicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorOne == null) {
        break missingId;
      }

      id = R.id.layout_indicator_three;
      CarTripIndicatorItemView layoutIndicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorThree == null) {
        break missingId;
      }

      id = R.id.layout_indicator_two;
      CarTripIndicatorItemView layoutIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicatorTwo == null) {
        break missingId;
      }

      id = R.id.vertical_barrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. All five indicator views share one
      // type, so two swapped arguments would compile but bind the wrong views to the fields.
      return new CarTripIndicatorsLayoutBinding((ConstraintLayout) rootView, layoutIndicatorFive,
          layoutIndicatorFour, layoutIndicatorOne, layoutIndicatorThree, layoutIndicatorTwo,
          verticalBarrier);
    }
    // id names the lookup that broke out; getResourceName gives its qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
