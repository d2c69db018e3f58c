/*
 * Holds typed references to the views of a layout rooted at an AlarmSwipeRefreshLayout: a bar
 * chart with its card, header and labels, a toggle group with two buttons, a spinner, several text
 * fields, guidelines, an overlay group and a progress bar. The static bind method is the only way
 * to get an instance. It looks up each required child of an already inflated root by resource ID,
 * binds the included card layout through CardBusinessActivityAnalyticsPageBinding, and passes
 * everything to the private constructor. If any required ID is absent, bind throws a
 * NullPointerException naming it instead of returning a partly filled object.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public final class BusinessActivityAnalyticsFragmentBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot(); it is the same object as swipeRefreshLayout.
   */
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  /**
   * A binding object, not a view: built from the child under R.id.baa_rule_card_content, so the
   * included card's own views are reached through it.
   */
  @NonNull
  public final CardBusinessActivityAnalyticsPageBinding baaRuleCardContent;

  @NonNull
  public final AlarmTextView baaSupportNotSetUp;

  @NonNull
  public final ActionButton baaSupportNotSetUpButton;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final MaterialCardView barChartContainer;

  @NonNull
  public final ConstraintLayout barChartContent;

  @NonNull
  public final ConstraintLayout barChartHeader;

  @NonNull
  public final AlarmTextView barChartInterval;

  @NonNull
  public final AlarmTextView barChartTitle;

  @NonNull
  public final MaterialButtonToggleGroup cardToggle;

  @NonNull
  public final MaterialCardView circleGraphContainer;

  @NonNull
  public final Guideline guidelineMiddleVertical;

  @NonNull
  public final AlarmTextView historicalAverageText;

  @NonNull
  public final Guideline horizontalGuideline40Percent;

  @NonNull
  public final View innerOverlay;

  @NonNull
  public final ProgressBar loadingProgressIndicator;

  @NonNull
  public final Group overlayGroup;

  @NonNull
  public final Spinner ruleSelector;

  @NonNull
  public final AlarmTextView selectedHistoricalAverage;

  @NonNull
  public final AlarmTextView selectedInterval;

  @NonNull
  public final AlarmTextView selectedValue;

  /**
   * Not found by a child lookup; it is rootView itself, exposed under its layout name.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialButton toggleButtonFirst;

  @NonNull
  public final MaterialButton toggleButtonSecond;

  /**
   * Private so instances come only from bind, after every reference has passed its null check; it
   * only stores the arguments.
   */
  private BusinessActivityAnalyticsFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull CardBusinessActivityAnalyticsPageBinding baaRuleCardContent,
      @NonNull AlarmTextView baaSupportNotSetUp, @NonNull ActionButton baaSupportNotSetUpButton,
      @NonNull BarChart barChart, @NonNull MaterialCardView barChartContainer,
      @NonNull ConstraintLayout barChartContent, @NonNull ConstraintLayout barChartHeader,
      @NonNull AlarmTextView barChartInterval, @NonNull AlarmTextView barChartTitle,
      @NonNull MaterialButtonToggleGroup cardToggle,
      @NonNull MaterialCardView circleGraphContainer, @NonNull Guideline guidelineMiddleVertical,
      @NonNull AlarmTextView historicalAverageText,
      @NonNull Guideline horizontalGuideline40Percent, @NonNull View innerOverlay,
      @NonNull ProgressBar loadingProgressIndicator, @NonNull Group overlayGroup,
      @NonNull Spinner ruleSelector, @NonNull AlarmTextView selectedHistoricalAverage,
      @NonNull AlarmTextView selectedInterval, @NonNull AlarmTextView selectedValue,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialButton toggleButtonFirst, @NonNull MaterialButton toggleButtonSecond) {
    this.rootView = rootView;
    this.baaRuleCardContent = baaRuleCardContent;
    this.baaSupportNotSetUp = baaSupportNotSetUp;
    this.baaSupportNotSetUpButton = baaSupportNotSetUpButton;
    this.barChart = barChart;
    this.barChartContainer = barChartContainer;
    this.barChartContent = barChartContent;
    this.barChartHeader = barChartHeader;
    this.barChartInterval = barChartInterval;
    this.barChartTitle = barChartTitle;
    this.cardToggle = cardToggle;
    this.circleGraphContainer = circleGraphContainer;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.historicalAverageText = historicalAverageText;
    this.horizontalGuideline40Percent = horizontalGuideline40Percent;
    this.innerOverlay = innerOverlay;
    this.loadingProgressIndicator = loadingProgressIndicator;
    this.overlayGroup = overlayGroup;
    this.ruleSelector = ruleSelector;
    this.selectedHistoricalAverage = selectedHistoricalAverage;
    this.selectedInterval = selectedInterval;
    this.selectedValue = selectedValue;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toggleButtonFirst = toggleButtonFirst;
    this.toggleButtonSecond = toggleButtonSecond;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to the concrete swipe-refresh root
   * that bind received.
   */
  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass an already inflated root, since this class offers no inflate helper. The
   * root must be an AlarmSwipeRefreshLayout, or the casts further down throw ClassCastException.
   */
  @NonNull
  public static BusinessActivityAnalyticsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any failed lookup uses break to jump past the block, and id still holds the ID tried last,
    // which is the one that failed. For example, if bar_chart is absent, id is set to
    // R.id.bar_chart, the lookup returns null, the break skips the remaining lookups, and the
    // error names that ID.
    missingId: {
      id = R.id.baa_rule_card_content;
      // The lookup searches only below rootView, not rootView itself, and yields null when nothing
      // matches, which sends control to the break.
      View baaRuleCardContent = ViewBindings.findChildViewById(rootView, id);
      if (baaRuleCardContent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found; if that bind throws, the
      // exception leaves this method before any later ID is checked.
      CardBusinessActivityAnalyticsPageBinding baaRuleCardContentBinding = CardBusinessActivityAnalyticsPageBinding.bind(baaRuleCardContent);

      id = R.id.baa_support_not_set_up;
      // The generic result is cast to AlarmTextView on assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      AlarmTextView baaSupportNotSetUp = ViewBindings.findChildViewById(rootView, id);
      if (baaSupportNotSetUp == null) {
        break missingId;
      }

      id = R.id.baa_support_not_set_up_button;
      ActionButton baaSupportNotSetUpButton = ViewBindings.findChildViewById(rootView, id);
      if (baaSupportNotSetUpButton == null) {
        break missingId;
      }

      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.bar_chart_container;
      MaterialCardView barChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (barChartContainer == null) {
        break missingId;
      }

      id = R.id.bar_chart_content;
      ConstraintLayout barChartContent = ViewBindings.findChildViewById(rootView, id);
      if (barChartContent == null) {
        break missingId;
      }

      id = R.id.bar_chart_header;
      ConstraintLayout barChartHeader = ViewBindings.findChildViewById(rootView, id);
      if (barChartHeader == null) {
        break missingId;
      }

      id = R.id.bar_chart_interval;
      AlarmTextView barChartInterval = ViewBindings.findChildViewById(rootView, id);
      if (barChartInterval == null) {
        break missingId;
      }

      id = R.id.bar_chart_title;
      AlarmTextView barChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (barChartTitle == null) {
        break missingId;
      }

      id = R.id.card_toggle;
      MaterialButtonToggleGroup cardToggle = ViewBindings.findChildViewById(rootView, id);
      if (cardToggle == null) {
        break missingId;
      }

      id = R.id.circle_graph_container;
      MaterialCardView circleGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleGraphContainer == null) {
        break missingId;
      }

      id = R.id.guideline_middle_vertical;
      Guideline guidelineMiddleVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleVertical == null) {
        break missingId;
      }

      id = R.id.historical_average_text;
      AlarmTextView historicalAverageText = ViewBindings.findChildViewById(rootView, id);
      if (historicalAverageText == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline_40_percent;
      Guideline horizontalGuideline40Percent = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline40Percent == null) {
        break missingId;
      }

      id = R.id.inner_overlay;
      View innerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (innerOverlay == null) {
        break missingId;
      }

      id = R.id.loading_progress_indicator;
      ProgressBar loadingProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressIndicator == null) {
        break missingId;
      }

      id = R.id.overlay_group;
      Group overlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlayGroup == null) {
        break missingId;
      }

      id = R.id.rule_selector;
      Spinner ruleSelector = ViewBindings.findChildViewById(rootView, id);
      if (ruleSelector == null) {
        break missingId;
      }

      id = R.id.selected_historical_average;
      AlarmTextView selectedHistoricalAverage = ViewBindings.findChildViewById(rootView, id);
      if (selectedHistoricalAverage == null) {
        break missingId;
      }

      id = R.id.selected_interval;
      AlarmTextView selectedInterval = ViewBindings.findChildViewById(rootView, id);
      if (selectedInterval == null) {
        break missingId;
      }

      id = R.id.selected_value;
      AlarmTextView selectedValue = ViewBindings.findChildViewById(rootView, id);
      if (selectedValue == null) {
        break missingId;
      }

      // The root is used directly, so no null check is needed. A root of another type fails at
      // this cast, but only after every earlier child was found; if an earlier child is missing,
      // the NullPointerException comes first.
      AlarmSwipeRefreshLayout swipeRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.toggle_button_first;
      MaterialButton toggleButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonFirst == null) {
        break missingId;
      }

      id = R.id.toggle_button_second;
      MaterialButton toggleButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonSecond == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Because the root is cast again for the rootView
      // parameter, rootView and swipeRefreshLayout end up as the same object.
      return new BusinessActivityAnalyticsFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          baaRuleCardContentBinding, baaSupportNotSetUp, baaSupportNotSetUpButton, barChart,
          barChartContainer, barChartContent, barChartHeader, barChartInterval, barChartTitle,
          cardToggle, circleGraphContainer, guidelineMiddleVertical, historicalAverageText,
          horizontalGuideline40Percent, innerOverlay, loadingProgressIndicator, overlayGroup,
          ruleSelector, selectedHistoricalAverage, selectedInterval, selectedValue,
          swipeRefreshLayout, toggleButtonFirst, toggleButtonSecond);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, such as
    // package:id/bar_chart, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never hold a binding with an empty reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
