/*
 * Binds doorbell_item, a FrameLayout with six required children: the battery trouble icon, the
 * recorded-video button, the camera frame image, the start glyph and its own frame, and the
 * no-permission text. inflate produces the tree, and bind resolves each child by id, returning the
 * binding only when all six are found. Otherwise a NullPointerException reports the first absent
 * id in the alphabetical order the lookups follow.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class DoorbellItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed as TintableImageView rather than ImageView, so the view under this id must
   * be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final TintableImageView batteryTroubleConditionButton;

  @NonNull
  public final ImageView videoCameraRecordedButton;

  @NonNull
  public final ImageView videoCardCameraFrame;

  @NonNull
  public final ImageView videoCardCameraStartGlyph;

  @NonNull
  public final FrameLayout videoCardCameraStartLayout;

  @NonNull
  public final AlarmTextView videoNoLiveVideoPermissionsTextView;

  private DoorbellItemBinding(@NonNull FrameLayout rootView,
      @NonNull TintableImageView batteryTroubleConditionButton,
      @NonNull ImageView videoCameraRecordedButton,
      @NonNull ImageView videoCardCameraFrame,
      @NonNull ImageView videoCardCameraStartGlyph,
      @NonNull FrameLayout videoCardCameraStartLayout,
      @NonNull AlarmTextView videoNoLiveVideoPermissionsTextView) {
    this.rootView = rootView;
    this.batteryTroubleConditionButton = batteryTroubleConditionButton;
    this.videoCameraRecordedButton = videoCameraRecordedButton;
    this.videoCardCameraFrame = videoCardCameraFrame;
    this.videoCardCameraStartGlyph = videoCardCameraStartGlyph;
    this.videoCardCameraStartLayout = videoCardCameraStartLayout;
    this.videoNoLiveVideoPermissionsTextView = videoNoLiveVideoPermissionsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from
    // the parent without attaching. The addView below attaches only when requested, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.doorbell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, and the break leaves the failing id in place for the
      // message built after the block.
      id = R.id.battery_trouble_condition_button;
      TintableImageView batteryTroubleConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryTroubleConditionButton == null) {
        break missingId;
      }

      id = R.id.video_camera_recorded_button;
      ImageView videoCameraRecordedButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraRecordedButton == null) {
        break missingId;
      }

      id = R.id.video_card_camera_frame;
      ImageView videoCardCameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoCardCameraFrame == null) {
        break missingId;
      }

      id = R.id.video_card_camera_start_glyph;
      ImageView videoCardCameraStartGlyph = ViewBindings.findChildViewById(rootView, id);
      if (videoCardCameraStartGlyph == null) {
        break missingId;
      }

      id = R.id.video_card_camera_start_layout;
      FrameLayout videoCardCameraStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCardCameraStartLayout == null) {
        break missingId;
      }

      id = R.id.video_no_live_video_permissions_text_view;
      AlarmTextView videoNoLiveVideoPermissionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoNoLiveVideoPermissionsTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to FrameLayout, so a root of
      // another type throws ClassCastException instead.
      return new DoorbellItemBinding((FrameLayout) rootView, batteryTroubleConditionButton, videoCameraRecordedButton, videoCardCameraFrame, videoCardCameraStartGlyph, videoCardCameraStartLayout, videoNoLiveVideoPermissionsTextView);
    }
    // For example, suppose the frame image and glyph exist but video_card_camera_start_layout is
    // missing. Then id holds that id, getResourceName yields its full name, and
    // video_no_live_video_permissions_text_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
