/*
 * Holds typed references to the views of the solar_past_day_page resource, whose root is an
 * AlarmSwipeRefreshLayout. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order. It hands three included subtrees to
 * SolarChartLayoutBinding, SolarSavingsLayoutBinding and SolarTotalLayoutBinding, so a failure
 * inside one of those nested binds also aborts this one. The private constructor runs only after
 * every lookup has succeeded, so no field is left unset.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SolarPastDayPageBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final SolarChartLayoutBinding chartContainer;

  @NonNull
  public final View graphDivider;

  @NonNull
  public final LinearLayout pageContainerLinearLayout;

  @NonNull
  public final ScrollView pageContainerScrollView;

  @NonNull
  public final SolarSavingsLayoutBinding solarSavingsLayout;

  @NonNull
  public final SolarTotalLayoutBinding solarTotalLayout;

  /**
   * Refers to the same object as rootView; the layout's root is itself the swipe-refresh
   * container.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AlarmTextView title;

  @NonNull
  public final AlarmTextView yAxisLabel;

  private SolarPastDayPageBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull SolarChartLayoutBinding chartContainer, @NonNull View graphDivider,
      @NonNull LinearLayout pageContainerLinearLayout, @NonNull ScrollView pageContainerScrollView,
      @NonNull SolarSavingsLayoutBinding solarSavingsLayout,
      @NonNull SolarTotalLayoutBinding solarTotalLayout,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout, @NonNull AlarmTextView title,
      @NonNull AlarmTextView yAxisLabel) {
    this.rootView = rootView;
    this.chartContainer = chartContainer;
    this.graphDivider = graphDivider;
    this.pageContainerLinearLayout = pageContainerLinearLayout;
    this.pageContainerScrollView = pageContainerScrollView;
    this.solarSavingsLayout = solarSavingsLayout;
    this.solarTotalLayout = solarTotalLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.yAxisLabel = yAxisLabel;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarPastDayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolarPastDayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the addView call below, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.solar_past_day_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarPastDayPageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chart_container;
      View chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }
      // The chart subtree is found in this layout first, then bound by its own class; the
      // resulting binding, not the raw view, is what gets kept.
      SolarChartLayoutBinding binding_chartContainer = SolarChartLayoutBinding.bind(chartContainer);

      id = R.id.graph_divider;
      View graphDivider = ViewBindings.findChildViewById(rootView, id);
      if (graphDivider == null) {
        break missingId;
      }

      id = R.id.page_container_linear_layout;
      LinearLayout pageContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.page_container_scroll_view;
      ScrollView pageContainerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pageContainerScrollView == null) {
        break missingId;
      }

      id = R.id.solar_savings_layout;
      View solarSavingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solarSavingsLayout == null) {
        break missingId;
      }
      // SolarSavingsLayoutBinding.bind throws its own NullPointerException naming savings_title or
      // savings_two_value_view if either is absent, so the message may name an id from the
      // included layout rather than from this one.
      SolarSavingsLayoutBinding binding_solarSavingsLayout = SolarSavingsLayoutBinding.bind(solarSavingsLayout);

      id = R.id.solar_total_layout;
      View solarTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (solarTotalLayout == null) {
        break missingId;
      }
      SolarTotalLayoutBinding binding_solarTotalLayout = SolarTotalLayoutBinding.bind(solarTotalLayout);

      // The swipe-refresh field is the root itself, taken by a cast rather than a lookup, because
      // findChildViewById searches only below the given view and would never return rootView.
      AlarmSwipeRefreshLayout swipeRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.y_axis_label;
      AlarmTextView yAxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (yAxisLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as swipeRefreshLayout; a root of any
      // other type has already thrown ClassCastException at the earlier cast.
      return new SolarPastDayPageBinding((AlarmSwipeRefreshLayout) rootView, binding_chartContainer,
          graphDivider, pageContainerLinearLayout, pageContainerScrollView,
          binding_solarSavingsLayout, binding_solarTotalLayout, swipeRefreshLayout, title, yAxisLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
