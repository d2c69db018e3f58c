/*
 * Binds a MaterialCardView card to its status text, its icon, its request button and its
 * update-time text. The caller passes an existing root to bind. bind resolves the four ids in
 * order and builds the binding from the found views, or throws NullPointerException naming the
 * first id that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.card.MaterialCardView;

public final class VideoSettingsDeviceStatusCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AlarmTextView deviceStatus;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AlarmButton requestButton;

  @NonNull
  public final AlarmTextView updateTime;

  private VideoSettingsDeviceStatusCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AlarmTextView deviceStatus, @NonNull ImageView icon,
      @NonNull AlarmButton requestButton, @NonNull AlarmTextView updateTime) {
    this.rootView = rootView;
    this.deviceStatus = deviceStatus;
    this.icon = icon;
    this.requestButton = requestButton;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A root that contains none of these children fails on device_status, the first lookup, so the
   * message names that id and the other three are never searched.
   */
  @NonNull
  public static VideoSettingsDeviceStatusCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.device_status;
      AlarmTextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.request_button;
      AlarmButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.update_time;
      AlarmTextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // The cast requires the root to be the MaterialCardView itself; a root of another type
      // throws ClassCastException here even though every child was found.
      return new VideoSettingsDeviceStatusCardBinding((MaterialCardView) rootView, deviceStatus,
          icon, requestButton, updateTime);
    }
    // Reached only by a break, so id names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
