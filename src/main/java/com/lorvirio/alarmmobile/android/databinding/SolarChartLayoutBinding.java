/*
 * Inflates or binds solar_chart_layout and gives typed access to its ConstraintLayout root and
 * twelve child views: two Groups, a BarChart, two ImageViews and seven AlarmTextViews. Both
 * inflate overloads feed bind, which resolves every child in field order and constructs the
 * binding only when all twelve are found. The first missing child ends binding with a
 * NullPointerException that names its ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Typed references to the solar production chart and its labels (solar_chart_layout), also bound for its includes.
 */
public final class SolarChartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view: a visibility change on it is
   * applied to every view it references in the layout.
   */
  @NonNull
  public final Group chartGroup;

  @NonNull
  public final ImageView endLabelGlyph;

  @NonNull
  public final AlarmTextView endPrimaryLabel;

  @NonNull
  public final AlarmTextView endSecondaryLabel;

  @NonNull
  public final AlarmTextView midPrimaryLabel;

  @NonNull
  public final AlarmTextView midSecondaryLabel;

  /**
   * A second Group helper, bound separately from chartGroup so callers can switch visibility on
   * the two sets of views independently.
   */
  @NonNull
  public final Group noDataGroup;

  @NonNull
  public final AlarmTextView noDataText;

  /**
   * A bar chart from the MPAndroidChart library; nothing in this class supplies its data or
   * styling.
   */
  @NonNull
  public final BarChart productionChart;

  @NonNull
  public final ImageView startLabelGlyph;

  @NonNull
  public final AlarmTextView startPrimaryLabel;

  @NonNull
  public final AlarmTextView startSecondaryLabel;

  /**
   * Arguments arrive in the same order that bind looks them up. Seven of them share the
   * AlarmTextView type, so swapping two of those positions would still compile but would bind the
   * wrong labels.
   */
  private SolarChartLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Group chartGroup, @NonNull ImageView endLabelGlyph, @NonNull AlarmTextView endPrimaryLabel, @NonNull AlarmTextView endSecondaryLabel, @NonNull AlarmTextView midPrimaryLabel, @NonNull AlarmTextView midSecondaryLabel, @NonNull Group noDataGroup, @NonNull AlarmTextView noDataText, @NonNull BarChart productionChart, @NonNull ImageView startLabelGlyph, @NonNull AlarmTextView startPrimaryLabel, @NonNull AlarmTextView startSecondaryLabel) {
    this.rootView = rootView;
    this.chartGroup = chartGroup;
    this.endLabelGlyph = endLabelGlyph;
    this.endPrimaryLabel = endPrimaryLabel;
    this.endSecondaryLabel = endSecondaryLabel;
    this.midPrimaryLabel = midPrimaryLabel;
    this.midSecondaryLabel = midSecondaryLabel;
    this.noDataGroup = noDataGroup;
    this.noDataText = noDataText;
    this.productionChart = productionChart;
    this.startLabelGlyph = startLabelGlyph;
    this.startPrimaryLabel = startPrimaryLabel;
    this.startSecondaryLabel = startSecondaryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolarChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root, and false stops the inflater
    // from attaching it. When attachToParent is true, the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.solar_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarChartLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives the break and
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.chart_group;
      Group chartGroup = ViewBindings.findChildViewById(rootView, id);
      if (chartGroup == null) {
        break missingId;
      }

      id = R.id.end_label_glyph;
      ImageView endLabelGlyph = ViewBindings.findChildViewById(rootView, id);
      if (endLabelGlyph == null) {
        break missingId;
      }

      id = R.id.end_primary_label;
      AlarmTextView endPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (endPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.end_secondary_label;
      AlarmTextView endSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (endSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.mid_primary_label;
      AlarmTextView midPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (midPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.mid_secondary_label;
      AlarmTextView midSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (midSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.no_data_group;
      Group noDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      AlarmTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.production_chart;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this ID
      // that is not a BarChart throws ClassCastException here instead of reaching the missing-ID
      // message.
      BarChart productionChart = ViewBindings.findChildViewById(rootView, id);
      if (productionChart == null) {
        break missingId;
      }

      id = R.id.start_label_glyph;
      ImageView startLabelGlyph = ViewBindings.findChildViewById(rootView, id);
      if (startLabelGlyph == null) {
        break missingId;
      }

      id = R.id.start_primary_label;
      AlarmTextView startPrimaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (startPrimaryLabel == null) {
        break missingId;
      }

      id = R.id.start_secondary_label;
      AlarmTextView startSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (startSecondaryLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type throws
      // ClassCastException here, but only after all twelve lookups have succeeded.
      return new SolarChartLayoutBinding((ConstraintLayout) rootView, chartGroup, endLabelGlyph, endPrimaryLabel, endSecondaryLabel, midPrimaryLabel, midSecondaryLabel, noDataGroup, noDataText, productionChart, startLabelGlyph, startPrimaryLabel, startSecondaryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
