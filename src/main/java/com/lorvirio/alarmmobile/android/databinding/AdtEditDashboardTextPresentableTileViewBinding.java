/*
 * Binds an editable dashboard tile: a ConstraintLayout root holding an add/remove frame and image,
 * a device icon, name and status, a background frame and a value text. The root also serves as the
 * clickable tile area. There is no inflate and the constructor is private, so bind is the only way
 * to build it. bind resolves seven child ids in order and returns a full instance, or throws
 * naming the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AdtEditDashboardTextPresentableTileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adtFrameAddAndRemove;

  @NonNull
  public final ImageView adtImageAddAndRemove;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final AlarmTextView deviceName;

  @NonNull
  public final AlarmTextView deviceStatus;

  @NonNull
  public final FrameLayout layoutBackground;

  @NonNull
  public final AlarmTextView textValue;

  /**
   * Same object as rootView, so setting a listener on either one affects the root view.
   */
  @NonNull
  public final ConstraintLayout tileClickableLayout;

  private AdtEditDashboardTextPresentableTileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adtFrameAddAndRemove, @NonNull ImageView adtImageAddAndRemove,
      @NonNull ImageView deviceIcon, @NonNull AlarmTextView deviceName,
      @NonNull AlarmTextView deviceStatus, @NonNull FrameLayout layoutBackground,
      @NonNull AlarmTextView textValue, @NonNull ConstraintLayout tileClickableLayout) {
    this.rootView = rootView;
    this.adtFrameAddAndRemove = adtFrameAddAndRemove;
    this.adtImageAddAndRemove = adtImageAddAndRemove;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
    this.layoutBackground = layoutBackground;
    this.textValue = textValue;
    this.tileClickableLayout = tileClickableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups search below the root only, so each of the seven ids must sit on a descendant. A found
   * view of the wrong class fails with ClassCastException on assignment.
   */
  @NonNull
  public static AdtEditDashboardTextPresentableTileViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adt_frame_add_and_remove;
      FrameLayout adtFrameAddAndRemove = ViewBindings.findChildViewById(rootView, id);
      if (adtFrameAddAndRemove == null) {
        break missingId;
      }

      id = R.id.adt_image_add_and_remove;
      ImageView adtImageAddAndRemove = ViewBindings.findChildViewById(rootView, id);
      if (adtImageAddAndRemove == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      AlarmTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status;
      AlarmTextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.layout_background;
      FrameLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.text_value;
      AlarmTextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because it is the root itself. A root of another type
      // throws ClassCastException here, after all seven lookups have passed.
      ConstraintLayout tileClickableLayout = (ConstraintLayout) rootView;

      return new AdtEditDashboardTextPresentableTileViewBinding((ConstraintLayout) rootView,
          adtFrameAddAndRemove, adtImageAddAndRemove, deviceIcon, deviceName, deviceStatus,
          layoutBackground, textValue, tileClickableLayout);
    }
    // id is the one whose lookup failed; if the first four ids were found but device_status is
    // absent, the message ends in id/device_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
