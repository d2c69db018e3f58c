/*
 * Binds the battery tile: a ConstraintLayout root, an included header bound through
 * AmbientCareGiverTileHeaderBinding, a content LinearLayout, a progress bar view, a status text,
 * and a no-data icon and text. bind finds tile_header as a plain View and wraps it with the header
 * binding's bind. It then checks the five remaining ids in declared order. The first missing id
 * goes to the single throw; success returns from inside the labelled block.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientProgressBarView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_giver_battery_tile_view layout file.
 */
public final class AmbientCareGiverBatteryTileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the header's contents are reached through its fields.
   */
  @NonNull
  public final AmbientCareGiverTileHeaderBinding tileHeader;

  @NonNull
  public final LinearLayout tileContent;

  @NonNull
  public final AmbientProgressBarView batteryProgressBar;

  @NonNull
  public final AlarmTextView batteryStatus;

  /**
   * The no-data icon and noBatteryInfo are separate fields, so each can be shown or hidden on its
   * own.
   */
  @NonNull
  public final ImageView noBatteryDataIcon;

  @NonNull
  public final AlarmTextView noBatteryInfo;

  private AmbientCareGiverBatteryTileViewBinding(@NonNull ConstraintLayout rootView, @NonNull AmbientCareGiverTileHeaderBinding tileHeader, @NonNull LinearLayout tileContent, @NonNull AmbientProgressBarView batteryProgressBar, @NonNull AlarmTextView batteryStatus, @NonNull ImageView noBatteryDataIcon, @NonNull AlarmTextView noBatteryInfo) {
    this.rootView = rootView;
    this.tileHeader = tileHeader;
    this.tileContent = tileContent;
    this.batteryProgressBar = batteryProgressBar;
    this.batteryStatus = batteryStatus;
    this.noBatteryDataIcon = noBatteryDataIcon;
    this.noBatteryInfo = noBatteryInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverBatteryTileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverBatteryTileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_care_giver_battery_tile_view, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so attaching happens here only for a true flag, which
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverBatteryTileViewBinding bind(@NonNull View rootView) {
    // Set only by a failing branch before break, and read only by the throw after the block.
    int nullViewId;
    missingId: {
      // Only null is checked here; the found view is then passed whole to the nested binding.
      View tileHeaderView = ViewBindings.findChildViewById(rootView, R.id.tile_header);
      if (tileHeaderView == null) {
        nullViewId = R.id.tile_header;
        break missingId;
      }
      // Runs before tile_content is searched, so a failure inside the header binding surfaces
      // ahead of any later missing id.
      AmbientCareGiverTileHeaderBinding tileHeader = AmbientCareGiverTileHeaderBinding.bind(tileHeaderView);

      LinearLayout tileContent = ViewBindings.findChildViewById(rootView, R.id.tile_content);
      if (tileContent == null) {
        nullViewId = R.id.tile_content;
        break missingId;
      }

      AmbientProgressBarView batteryProgressBar = ViewBindings.findChildViewById(rootView, R.id.battery_progress_bar);
      if (batteryProgressBar == null) {
        nullViewId = R.id.battery_progress_bar;
        break missingId;
      }

      AlarmTextView batteryStatus = ViewBindings.findChildViewById(rootView, R.id.battery_status);
      if (batteryStatus == null) {
        nullViewId = R.id.battery_status;
        break missingId;
      }

      ImageView noBatteryDataIcon = ViewBindings.findChildViewById(rootView, R.id.no_battery_data_icon);
      if (noBatteryDataIcon == null) {
        nullViewId = R.id.no_battery_data_icon;
        break missingId;
      }

      // This is the last lookup. If only no_battery_info is absent, nullViewId ends as
      // R.id.no_battery_info and the header and other views are discarded.
      AlarmTextView noBatteryInfo = ViewBindings.findChildViewById(rootView, R.id.no_battery_info);
      if (noBatteryInfo == null) {
        nullViewId = R.id.no_battery_info;
        break missingId;
      }

      // The root is cast after all lookups. A non-ConstraintLayout root throws ClassCastException
      // here.
      return new AmbientCareGiverBatteryTileViewBinding((ConstraintLayout) rootView, tileHeader, tileContent, batteryProgressBar, batteryStatus, noBatteryDataIcon, noBatteryInfo);
    }
    // The message names the stored id in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
