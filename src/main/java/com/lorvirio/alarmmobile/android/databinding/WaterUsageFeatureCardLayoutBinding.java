/*
 * Binds the water usage feature card layout, whose ConstraintLayout root contains a no-data
 * message, a status description with a warning glyph, a tab layout, a view pager and an included
 * divider. inflate builds R.layout.water_usage_feature_card_layout and passes it to bind. bind
 * casts the root first, then looks up each child by ID, and either returns a complete binding or
 * throws for the first ID not found. The divider is exposed as its own
 * HorizontalDividerLineBinding rather than as a plain View.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.WrappedViewPager;
import com.lorvirio.alarmmobile.commonui.databinding.HorizontalDividerLineBinding;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.tabs.TabLayout;

public final class WaterUsageFeatureCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout waterUsageFeatureCardConstraintLayout;

  @NonNull
  public final AlarmTextView waterWaterUsageChartNoData;

  /**
   * A nested binding for an included layout, so callers reach the divider's own views through it.
   */
  @NonNull
  public final HorizontalDividerLineBinding waterWaterUsageHorizontalDivider;

  @NonNull
  public final AlarmTextView waterWaterUsageStatusDescription;

  @NonNull
  public final AppCompatImageView waterWaterUsageStatusWarningGlyph;

  @NonNull
  public final TabLayout waterWaterUsageTabLayout;

  @NonNull
  public final WrappedViewPager waterWaterUsageViewPager;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private WaterUsageFeatureCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout waterUsageFeatureCardConstraintLayout,
      @NonNull AlarmTextView waterWaterUsageChartNoData,
      @NonNull HorizontalDividerLineBinding waterWaterUsageHorizontalDivider,
      @NonNull AlarmTextView waterWaterUsageStatusDescription,
      @NonNull AppCompatImageView waterWaterUsageStatusWarningGlyph,
      @NonNull TabLayout waterWaterUsageTabLayout,
      @NonNull WrappedViewPager waterWaterUsageViewPager) {
    this.rootView = rootView;
    this.waterUsageFeatureCardConstraintLayout = waterUsageFeatureCardConstraintLayout;
    this.waterWaterUsageChartNoData = waterWaterUsageChartNoData;
    this.waterWaterUsageHorizontalDivider = waterWaterUsageHorizontalDivider;
    this.waterWaterUsageStatusDescription = waterWaterUsageStatusDescription;
    this.waterWaterUsageStatusWarningGlyph = waterWaterUsageStatusWarningGlyph;
    this.waterWaterUsageTabLayout = waterWaterUsageTabLayout;
    this.waterWaterUsageViewPager = waterWaterUsageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterUsageFeatureCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card's root, not the parent;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.water_usage_feature_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterUsageFeatureCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast comes first, so a root of the wrong type fails with
      // ClassCastException before any child is checked.
      ConstraintLayout waterUsageFeatureCardConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.water_water_usage_chart_no_data;
      AlarmTextView waterWaterUsageChartNoData = ViewBindings.findChildViewById(rootView, id);
      if (waterWaterUsageChartNoData == null) {
        break missingId;
      }

      id = R.id.water_water_usage_horizontal_divider;
      // Looked up as a plain View because the ID marks an included layout; its binding is built on
      // the next line, and only once the view is known to be present.
      View waterWaterUsageHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (waterWaterUsageHorizontalDivider == null) {
        break missingId;
      }
      HorizontalDividerLineBinding binding_waterWaterUsageHorizontalDivider = HorizontalDividerLineBinding.bind(waterWaterUsageHorizontalDivider);

      id = R.id.water_water_usage_status_description;
      AlarmTextView waterWaterUsageStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (waterWaterUsageStatusDescription == null) {
        break missingId;
      }

      id = R.id.water_water_usage_status_warning_glyph;
      AppCompatImageView waterWaterUsageStatusWarningGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterWaterUsageStatusWarningGlyph == null) {
        break missingId;
      }

      id = R.id.water_water_usage_tab_layout;
      TabLayout waterWaterUsageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterWaterUsageTabLayout == null) {
        break missingId;
      }

      id = R.id.water_water_usage_view_pager;
      WrappedViewPager waterWaterUsageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (waterWaterUsageViewPager == null) {
        break missingId;
      }

      // Passes the nested divider binding, not the raw View, to the constructor.
      return new WaterUsageFeatureCardLayoutBinding((ConstraintLayout) rootView,
          waterUsageFeatureCardConstraintLayout, waterWaterUsageChartNoData,
          binding_waterWaterUsageHorizontalDivider, waterWaterUsageStatusDescription,
          waterWaterUsageStatusWarningGlyph, waterWaterUsageTabLayout, waterWaterUsageViewPager);
    }
    // id still holds the first ID whose lookup failed. For example, if the four lookups before the
    // tab layout succeed but the tab layout is absent, id is R.id.water_water_usage_tab_layout and
    // the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
