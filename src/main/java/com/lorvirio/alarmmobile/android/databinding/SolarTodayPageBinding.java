/*
 * Holds typed references to the views of the solar_today_page resource, whose root is an
 * AlarmSwipeRefreshLayout: a current-value block, a weather block, a sunrise and sunset view, and
 * two included sections for savings and totals. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each required child by id in a fixed order and binds the two
 * included sections through SolarSavingsLayoutBinding and SolarTotalLayoutBinding. It calls the
 * private constructor only when every lookup has succeeded. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.solar.ui.views.SunriseSunsetView;
import com.lorvirio.alarmmobile.android.feature.solar.ui.views.TwoValueView;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SolarTodayPageBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final AlarmTextView currentTimeOfDayText;

  @NonNull
  public final AlarmTextView currentTitle;

  @NonNull
  public final TwoValueView currentTwoValueView;

  /**
   * A Guideline is a ConstraintLayout helper that positions sibling views and draws nothing
   * itself.
   */
  @NonNull
  public final Guideline middleVerticalLine;

  @NonNull
  public final LinearLayout pageContainerLinearLayout;

  @NonNull
  public final ScrollView pageContainerScrollView;

  /**
   * Nested bindings for the included savings and total sections; their title and TwoValueView are
   * reached through these objects.
   */
  @NonNull
  public final SolarSavingsLayoutBinding solarSavingsLayout;

  @NonNull
  public final SolarTotalLayoutBinding solarTotalLayout;

  @NonNull
  public final ImageView solarWeatherIcon;

  @NonNull
  public final SunriseSunsetView sunriseSunsetView;

  /**
   * The same object as rootView; the root itself serves as the swipe-refresh container.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View weatherBottomHorizontalDivider;

  @NonNull
  public final AlarmTextView weatherCondition;

  @NonNull
  public final ConstraintLayout weatherContainerConstraintLayout;

  @NonNull
  public final ImageView weatherImage;

  @NonNull
  public final AlarmTextView weatherTitle;

  private SolarTodayPageBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull AlarmTextView currentTimeOfDayText, @NonNull AlarmTextView currentTitle,
      @NonNull TwoValueView currentTwoValueView, @NonNull Guideline middleVerticalLine,
      @NonNull LinearLayout pageContainerLinearLayout, @NonNull ScrollView pageContainerScrollView,
      @NonNull SolarSavingsLayoutBinding solarSavingsLayout,
      @NonNull SolarTotalLayoutBinding solarTotalLayout, @NonNull ImageView solarWeatherIcon,
      @NonNull SunriseSunsetView sunriseSunsetView,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout,
      @NonNull View weatherBottomHorizontalDivider, @NonNull AlarmTextView weatherCondition,
      @NonNull ConstraintLayout weatherContainerConstraintLayout, @NonNull ImageView weatherImage,
      @NonNull AlarmTextView weatherTitle) {
    this.rootView = rootView;
    this.currentTimeOfDayText = currentTimeOfDayText;
    this.currentTitle = currentTitle;
    this.currentTwoValueView = currentTwoValueView;
    this.middleVerticalLine = middleVerticalLine;
    this.pageContainerLinearLayout = pageContainerLinearLayout;
    this.pageContainerScrollView = pageContainerScrollView;
    this.solarSavingsLayout = solarSavingsLayout;
    this.solarTotalLayout = solarTotalLayout;
    this.solarWeatherIcon = solarWeatherIcon;
    this.sunriseSunsetView = sunriseSunsetView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.weatherBottomHorizontalDivider = weatherBottomHorizontalDivider;
    this.weatherCondition = weatherCondition;
    this.weatherContainerConstraintLayout = weatherContainerConstraintLayout;
    this.weatherImage = weatherImage;
    this.weatherTitle = weatherTitle;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarTodayPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolarTodayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout parameters; attaching happens in the
    // next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.solar_today_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarTodayPageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order and each sets id first. If weather_condition and
      // weather_title were both missing, every view up to weather_bottom_horizontal_divider would
      // be found, the break would come at weather_condition, and the message would name
      // weather_condition.
      id = R.id.current_time_of_day_text;
      AlarmTextView currentTimeOfDayText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeOfDayText == null) {
        break missingId;
      }

      id = R.id.current_title;
      AlarmTextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.current_two_value_view;
      TwoValueView currentTwoValueView = ViewBindings.findChildViewById(rootView, id);
      if (currentTwoValueView == null) {
        break missingId;
      }

      id = R.id.middleVerticalLine;
      Guideline middleVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (middleVerticalLine == null) {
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
      // Binding the savings section checks that section's own children; a missing savings_title
      // there raises that class's NullPointerException naming savings_title, before any later
      // lookup here runs.
      SolarSavingsLayoutBinding binding_solarSavingsLayout = SolarSavingsLayoutBinding.bind(solarSavingsLayout);

      id = R.id.solar_total_layout;
      View solarTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (solarTotalLayout == null) {
        break missingId;
      }
      // The same holds for the total section: its bind requires total_title and
      // total_two_value_view and throws for the first one absent.
      SolarTotalLayoutBinding binding_solarTotalLayout = SolarTotalLayoutBinding.bind(solarTotalLayout);

      id = R.id.solar_weather_icon;
      ImageView solarWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (solarWeatherIcon == null) {
        break missingId;
      }

      id = R.id.sunrise_sunset_view;
      SunriseSunsetView sunriseSunsetView = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetView == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, because findChildViewById searches only below
      // rootView and cannot return the root itself; no id check happens for this field.
      AlarmSwipeRefreshLayout swipeRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.weather_bottom_horizontal_divider;
      View weatherBottomHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherBottomHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.weather_condition;
      AlarmTextView weatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (weatherCondition == null) {
        break missingId;
      }

      id = R.id.weather_container_constraint_layout;
      // The generic lookup is cast to the declared type on assignment, so an id found on a view of
      // a different class throws ClassCastException instead of breaking to the missing-id path.
      ConstraintLayout weatherContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      id = R.id.weather_title;
      AlarmTextView weatherTitle = ViewBindings.findChildViewById(rootView, id);
      if (weatherTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as swipeRefreshLayout, so both fields refer to one
      // object; a root of another type would already have failed at the earlier cast.
      return new SolarTodayPageBinding((AlarmSwipeRefreshLayout) rootView, currentTimeOfDayText,
          currentTitle, currentTwoValueView, middleVerticalLine, pageContainerLinearLayout,
          pageContainerScrollView, binding_solarSavingsLayout, binding_solarTotalLayout,
          solarWeatherIcon, sunriseSunsetView, swipeRefreshLayout, weatherBottomHorizontalDivider,
          weatherCondition, weatherContainerConstraintLayout, weatherImage, weatherTitle);
    }
    // getResourceName turns the failed numeric id into its full resource name; an id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
