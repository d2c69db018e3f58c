/*
 * Holds direct references to the views of the water meter valve page layout, so callers can reach
 * them without repeated lookups. inflate builds R.layout.water_meter_valve_page_view and hands the
 * new view to bind. bind finds each required child by ID and stops at the first one that is
 * absent, reporting its ID; otherwise it passes every reference to the private constructor. The
 * instance keeps no other state, and its fields are fixed once bind returns. getRoot returns the
 * same object that waterMeterValvePageConstraintLayout refers to.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.gauge.GaugeView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class WaterMeterValvePageViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; bind sets it
   * to the same object as waterMeterValvePageConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, whose position follows the outermost edge of the views it
   * references, so views constrained to it move when those views change size.
   */
  @NonNull
  public final Barrier waterHorizontalBarrier;

  @NonNull
  public final AlarmTextView waterMeterDailyAverage;

  @NonNull
  public final ImageView waterMeterDailyAverageGlyph;

  @NonNull
  public final AlarmTextView waterMeterDeviceName;

  @NonNull
  public final GaugeView waterMeterGauge;

  /**
   * Changing a ConstraintLayout Group's visibility applies it to every view the Group references,
   * so each of the gauge, valve button, status and standalone valve sets can be shown or hidden
   * with one call.
   */
  @NonNull
  public final Group waterMeterGaugeGroup;

  @NonNull
  public final ImageView waterMeterIssueGlyph;

  @NonNull
  public final AlarmTextView waterMeterIssueTimestamp;

  @NonNull
  public final ImageView waterMeterMalfunctionGlyph;

  @NonNull
  public final AlarmTextView waterMeterStatus;

  @NonNull
  public final AlarmTextView waterMeterUsage;

  @NonNull
  public final LinearLayout waterMeterValveButton;

  @NonNull
  public final ImageView waterMeterValveButtonGlyph;

  @NonNull
  public final Group waterMeterValveButtonGroup;

  @NonNull
  public final AlarmTextView waterMeterValveButtonLabel;

  /**
   * Refers to the layout root itself, not to a child; bind fills it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout waterMeterValvePageConstraintLayout;

  @NonNull
  public final AlarmTextView waterMeterVolumeUnit;

  @NonNull
  public final ImageView waterStatusGlyph;

  @NonNull
  public final Group waterStatusGroup;

  @NonNull
  public final AlarmTextView waterStatusType;

  @NonNull
  public final ImageView waterValveGlyph;

  @NonNull
  public final AlarmTextView waterValveLabel;

  @NonNull
  public final Group waterValveStandaloneGroup;

  /**
   * Guidelines are fixed lines that other views can be constrained to; nothing in this class moves
   * them, and the fields only make them reachable.
   */
  @NonNull
  public final Guideline waterVerticalCenterEndGuideline;

  @NonNull
  public final Guideline waterVerticalCenterStartGuideline;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor only stores the references.
   */
  private WaterMeterValvePageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier waterHorizontalBarrier, @NonNull AlarmTextView waterMeterDailyAverage,
      @NonNull ImageView waterMeterDailyAverageGlyph, @NonNull AlarmTextView waterMeterDeviceName,
      @NonNull GaugeView waterMeterGauge, @NonNull Group waterMeterGaugeGroup,
      @NonNull ImageView waterMeterIssueGlyph, @NonNull AlarmTextView waterMeterIssueTimestamp,
      @NonNull ImageView waterMeterMalfunctionGlyph, @NonNull AlarmTextView waterMeterStatus,
      @NonNull AlarmTextView waterMeterUsage, @NonNull LinearLayout waterMeterValveButton,
      @NonNull ImageView waterMeterValveButtonGlyph, @NonNull Group waterMeterValveButtonGroup,
      @NonNull AlarmTextView waterMeterValveButtonLabel,
      @NonNull ConstraintLayout waterMeterValvePageConstraintLayout,
      @NonNull AlarmTextView waterMeterVolumeUnit, @NonNull ImageView waterStatusGlyph,
      @NonNull Group waterStatusGroup, @NonNull AlarmTextView waterStatusType,
      @NonNull ImageView waterValveGlyph, @NonNull AlarmTextView waterValveLabel,
      @NonNull Group waterValveStandaloneGroup,
      @NonNull Guideline waterVerticalCenterEndGuideline,
      @NonNull Guideline waterVerticalCenterStartGuideline) {
    this.rootView = rootView;
    this.waterHorizontalBarrier = waterHorizontalBarrier;
    this.waterMeterDailyAverage = waterMeterDailyAverage;
    this.waterMeterDailyAverageGlyph = waterMeterDailyAverageGlyph;
    this.waterMeterDeviceName = waterMeterDeviceName;
    this.waterMeterGauge = waterMeterGauge;
    this.waterMeterGaugeGroup = waterMeterGaugeGroup;
    this.waterMeterIssueGlyph = waterMeterIssueGlyph;
    this.waterMeterIssueTimestamp = waterMeterIssueTimestamp;
    this.waterMeterMalfunctionGlyph = waterMeterMalfunctionGlyph;
    this.waterMeterStatus = waterMeterStatus;
    this.waterMeterUsage = waterMeterUsage;
    this.waterMeterValveButton = waterMeterValveButton;
    this.waterMeterValveButtonGlyph = waterMeterValveButtonGlyph;
    this.waterMeterValveButtonGroup = waterMeterValveButtonGroup;
    this.waterMeterValveButtonLabel = waterMeterValveButtonLabel;
    this.waterMeterValvePageConstraintLayout = waterMeterValvePageConstraintLayout;
    this.waterMeterVolumeUnit = waterMeterVolumeUnit;
    this.waterStatusGlyph = waterStatusGlyph;
    this.waterStatusGroup = waterStatusGroup;
    this.waterStatusType = waterStatusType;
    this.waterValveGlyph = waterValveGlyph;
    this.waterValveLabel = waterValveLabel;
    this.waterValveStandaloneGroup = waterValveStandaloneGroup;
    this.waterVerticalCenterEndGuideline = waterVerticalCenterEndGuideline;
    this.waterVerticalCenterStartGuideline = waterVerticalCenterStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterMeterValvePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, because the parent still
    // supplies layout parameters while the call returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.water_meter_valve_page_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is present and throws otherwise, so no field
   * of a returned binding is null.
   */
  @NonNull
  public static WaterMeterValvePageViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break missingId jumps past this block with id still holding the ID that failed, so only
    // the first missing view is reported. For example, if water_meter_status is absent, the nine
    // lookups before it succeed, id is R.id.water_meter_status, and the exception names that ID.
    missingId: {
      id = R.id.water_horizontal_barrier;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view has the ID.
      Barrier waterHorizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (waterHorizontalBarrier == null) {
        break missingId;
      }

      id = R.id.water_meter_daily_average;
      AlarmTextView waterMeterDailyAverage = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterDailyAverage == null) {
        break missingId;
      }

      id = R.id.water_meter_daily_average_glyph;
      ImageView waterMeterDailyAverageGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterDailyAverageGlyph == null) {
        break missingId;
      }

      id = R.id.water_meter_device_name;
      AlarmTextView waterMeterDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterDeviceName == null) {
        break missingId;
      }

      id = R.id.water_meter_gauge;
      // The lookup's return type is generic, so a view of another class under this ID fails at
      // this assignment with a ClassCastException rather than the missing-view error.
      GaugeView waterMeterGauge = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterGauge == null) {
        break missingId;
      }

      id = R.id.water_meter_gauge_group;
      Group waterMeterGaugeGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterGaugeGroup == null) {
        break missingId;
      }

      id = R.id.water_meter_issue_glyph;
      ImageView waterMeterIssueGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterIssueGlyph == null) {
        break missingId;
      }

      id = R.id.water_meter_issue_timestamp;
      AlarmTextView waterMeterIssueTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterIssueTimestamp == null) {
        break missingId;
      }

      id = R.id.water_meter_malfunction_glyph;
      ImageView waterMeterMalfunctionGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterMalfunctionGlyph == null) {
        break missingId;
      }

      id = R.id.water_meter_status;
      AlarmTextView waterMeterStatus = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterStatus == null) {
        break missingId;
      }

      id = R.id.water_meter_usage;
      AlarmTextView waterMeterUsage = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterUsage == null) {
        break missingId;
      }

      id = R.id.water_meter_valve_button;
      LinearLayout waterMeterValveButton = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterValveButton == null) {
        break missingId;
      }

      id = R.id.water_meter_valve_button_glyph;
      ImageView waterMeterValveButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterValveButtonGlyph == null) {
        break missingId;
      }

      id = R.id.water_meter_valve_button_group;
      Group waterMeterValveButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterValveButtonGroup == null) {
        break missingId;
      }

      id = R.id.water_meter_valve_button_label;
      AlarmTextView waterMeterValveButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterValveButtonLabel == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast instead of looked up. The cast runs only after
      // the fifteen lookups above succeed, and it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout waterMeterValvePageConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.water_meter_volume_unit;
      AlarmTextView waterMeterVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (waterMeterVolumeUnit == null) {
        break missingId;
      }

      id = R.id.water_status_glyph;
      ImageView waterStatusGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterStatusGlyph == null) {
        break missingId;
      }

      id = R.id.water_status_group;
      Group waterStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterStatusGroup == null) {
        break missingId;
      }

      id = R.id.water_status_type;
      AlarmTextView waterStatusType = ViewBindings.findChildViewById(rootView, id);
      if (waterStatusType == null) {
        break missingId;
      }

      id = R.id.water_valve_glyph;
      ImageView waterValveGlyph = ViewBindings.findChildViewById(rootView, id);
      if (waterValveGlyph == null) {
        break missingId;
      }

      id = R.id.water_valve_label;
      AlarmTextView waterValveLabel = ViewBindings.findChildViewById(rootView, id);
      if (waterValveLabel == null) {
        break missingId;
      }

      id = R.id.water_valve_standalone_group;
      Group waterValveStandaloneGroup = ViewBindings.findChildViewById(rootView, id);
      if (waterValveStandaloneGroup == null) {
        break missingId;
      }

      id = R.id.water_vertical_center_end_guideline;
      Guideline waterVerticalCenterEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (waterVerticalCenterEndGuideline == null) {
        break missingId;
      }

      id = R.id.water_vertical_center_start_guideline;
      Guideline waterVerticalCenterStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (waterVerticalCenterStartGuideline == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the root is passed twice, as rootView
      // and as waterMeterValvePageConstraintLayout.
      return new WaterMeterValvePageViewBinding((ConstraintLayout) rootView,
          waterHorizontalBarrier, waterMeterDailyAverage, waterMeterDailyAverageGlyph,
          waterMeterDeviceName, waterMeterGauge, waterMeterGaugeGroup, waterMeterIssueGlyph,
          waterMeterIssueTimestamp, waterMeterMalfunctionGlyph, waterMeterStatus, waterMeterUsage,
          waterMeterValveButton, waterMeterValveButtonGlyph, waterMeterValveButtonGroup,
          waterMeterValveButtonLabel, waterMeterValvePageConstraintLayout, waterMeterVolumeUnit,
          waterStatusGlyph, waterStatusGroup, waterStatusType, waterValveGlyph, waterValveLabel,
          waterValveStandaloneGroup, waterVerticalCenterEndGuideline,
          waterVerticalCenterStartGuideline);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message shows a readable ID rather than a number; it throws Resources.NotFoundException if
    // the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
