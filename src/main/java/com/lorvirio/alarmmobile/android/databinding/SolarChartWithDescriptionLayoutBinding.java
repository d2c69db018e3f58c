/*
 * Holds typed references to the views of the solar_chart_with_description_layout resource, whose
 * root is a ConstraintLayout. inflate builds that layout and passes its root to bind. bind finds
 * each required child by id in a fixed order, wraps the included chart subtree in a
 * SolarChartLayoutBinding, and only then calls the private constructor. A missing child ends the
 * search at once with a NullPointerException naming its id, so a partly filled binding is never
 * returned.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SolarChartWithDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView firstDescription;

  @NonNull
  public final AlarmTextView secondDescription;

  /**
   * Holds the binding of the included chart subtree rather than a view; its children are reached
   * through this object.
   */
  @NonNull
  public final SolarChartLayoutBinding solarChartLayout;

  @NonNull
  public final AlarmTextView value;

  @NonNull
  public final Barrier verticalBarrier;

  private SolarChartWithDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView firstDescription, @NonNull AlarmTextView secondDescription,
      @NonNull SolarChartLayoutBinding solarChartLayout, @NonNull AlarmTextView value,
      @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.firstDescription = firstDescription;
    this.secondDescription = secondDescription;
    this.solarChartLayout = solarChartLayout;
    this.value = value;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarChartWithDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater derive layout parameters for the root; attaching is left
    // to the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.solar_chart_with_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarChartWithDescriptionLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a break id names the failed view; if both
      // value and vertical_barrier were missing, the break happens at value and the message names
      // value.
      id = R.id.first_description;
      AlarmTextView firstDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstDescription == null) {
        break missingId;
      }

      id = R.id.second_description;
      AlarmTextView secondDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondDescription == null) {
        break missingId;
      }

      id = R.id.solar_chart_layout;
      View solarChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (solarChartLayout == null) {
        break missingId;
      }
      SolarChartLayoutBinding binding_solarChartLayout = SolarChartLayoutBinding.bind(solarChartLayout);

      id = R.id.value;
      AlarmTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.vertical_barrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has succeeded.
      return new SolarChartWithDescriptionLayoutBinding((ConstraintLayout) rootView, firstDescription,
          secondDescription, binding_solarChartLayout, value, verticalBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
