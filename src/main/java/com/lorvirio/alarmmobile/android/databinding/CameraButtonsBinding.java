/*
 * Holds typed references to camera control views under a ConstraintLayout root: tintable image
 * buttons, the linear containers holding them, a frame with a progress bar, and three included
 * layouts reached through their own bindings. The static bind method is the only way to build an
 * instance. It looks up each child by ID in a fixed order, binds each included layout as soon as
 * its container is found, and hands all results to the private constructor. A missing ID ends the
 * lookup and raises a NullPointerException naming it, so a partly filled binding is never
 * returned.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class CameraButtonsBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintableImageView batteryTroubleConditionButton;

  @NonNull
  public final LinearLayout bottomCameraControlsContainer;

  @NonNull
  public final LinearLayout bottomControlsContainer;

  /**
   * A binding object rather than a view, built from the child with ID camera_light_view; the light
   * controls' own views are reached through it.
   */
  @NonNull
  public final CameraLightViewBinding cameraLightView;

  /**
   * Built from the child with ID camera_siren_view, in the same way as cameraLightView.
   */
  @NonNull
  public final CameraSirenViewBinding cameraSirenView;

  @NonNull
  public final LinearLayout containerRecordAndPresets;

  @NonNull
  public final LinearLayout topCameraControlsContainer;

  @NonNull
  public final TintableImageView videoCameraFullscreenButton;

  @NonNull
  public final TintableImageView videoCameraGridViewToggle;

  /**
   * Nested binding built from the child with ID video_camera_overlay_enhance, so its inner views
   * are not fields of this class.
   */
  @NonNull
  public final VideoCameraOverlayEnhanceBinding videoCameraOverlayEnhance;

  @NonNull
  public final TintableImageView videoCameraPresetsButton;

  @NonNull
  public final TintableImageView videoCameraRecordNowButton;

  @NonNull
  public final TintableImageView videoCameraRecordedButton;

  @NonNull
  public final TintableImageView videoCameraSeasonalButton;

  @NonNull
  public final TintableImageView videoTwaMicIndicator;

  @NonNull
  public final TintableImageView videoTwaMuteButtonIcon;

  @NonNull
  public final FrameLayout viewCameraSeasonalOverlayContainer;

  @NonNull
  public final BrandedProgressBar viewCameraSeasonalProgressBar;

  /**
   * Private so instances come only from bind, after every argument has passed its null check; it
   * only stores them.
   */
  private CameraButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintableImageView batteryTroubleConditionButton,
      @NonNull LinearLayout bottomCameraControlsContainer,
      @NonNull LinearLayout bottomControlsContainer, @NonNull CameraLightViewBinding cameraLightView,
      @NonNull CameraSirenViewBinding cameraSirenView,
      @NonNull LinearLayout containerRecordAndPresets,
      @NonNull LinearLayout topCameraControlsContainer,
      @NonNull TintableImageView videoCameraFullscreenButton,
      @NonNull TintableImageView videoCameraGridViewToggle,
      @NonNull VideoCameraOverlayEnhanceBinding videoCameraOverlayEnhance,
      @NonNull TintableImageView videoCameraPresetsButton,
      @NonNull TintableImageView videoCameraRecordNowButton,
      @NonNull TintableImageView videoCameraRecordedButton,
      @NonNull TintableImageView videoCameraSeasonalButton,
      @NonNull TintableImageView videoTwaMicIndicator,
      @NonNull TintableImageView videoTwaMuteButtonIcon,
      @NonNull FrameLayout viewCameraSeasonalOverlayContainer,
      @NonNull BrandedProgressBar viewCameraSeasonalProgressBar) {
    this.rootView = rootView;
    this.batteryTroubleConditionButton = batteryTroubleConditionButton;
    this.bottomCameraControlsContainer = bottomCameraControlsContainer;
    this.bottomControlsContainer = bottomControlsContainer;
    this.cameraLightView = cameraLightView;
    this.cameraSirenView = cameraSirenView;
    this.containerRecordAndPresets = containerRecordAndPresets;
    this.topCameraControlsContainer = topCameraControlsContainer;
    this.videoCameraFullscreenButton = videoCameraFullscreenButton;
    this.videoCameraGridViewToggle = videoCameraGridViewToggle;
    this.videoCameraOverlayEnhance = videoCameraOverlayEnhance;
    this.videoCameraPresetsButton = videoCameraPresetsButton;
    this.videoCameraRecordNowButton = videoCameraRecordNowButton;
    this.videoCameraRecordedButton = videoCameraRecordedButton;
    this.videoCameraSeasonalButton = videoCameraSeasonalButton;
    this.videoTwaMicIndicator = videoTwaMicIndicator;
    this.videoTwaMuteButtonIcon = videoTwaMuteButtonIcon;
    this.viewCameraSeasonalOverlayContainer = viewCameraSeasonalOverlayContainer;
    this.viewCameraSeasonalProgressBar = viewCameraSeasonalProgressBar;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must supply an already inflated root, because this class has no inflate helper. The
   * root must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static CameraButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID tried last. For
    // example, if video_camera_presets_button is missing, id holds
    // R.id.video_camera_presets_button when the break runs, and the later lookups are skipped.
    missingId: {
      id = R.id.battery_trouble_condition_button;
      // The lookup searches only beneath rootView and returns null on no match. Its generic result
      // is cast on assignment, so a view of the wrong class under this ID throws
      // ClassCastException instead.
      TintableImageView batteryTroubleConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryTroubleConditionButton == null) {
        break missingId;
      }

      id = R.id.bottom_camera_controls_container;
      LinearLayout bottomCameraControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomCameraControlsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_controls_container;
      LinearLayout bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
        break missingId;
      }

      id = R.id.camera_light_view;
      // Included layouts are fetched as plain View, because only their root is needed to bind
      // them.
      View cameraLightView = ViewBindings.findChildViewById(rootView, id);
      if (cameraLightView == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups; if this nested bind throws, that exception
      // leaves bind and no later ID is checked.
      CameraLightViewBinding cameraLightViewBinding = CameraLightViewBinding.bind(cameraLightView);

      id = R.id.camera_siren_view;
      View cameraSirenView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSirenView == null) {
        break missingId;
      }
      CameraSirenViewBinding cameraSirenViewBinding = CameraSirenViewBinding.bind(cameraSirenView);

      id = R.id.container_record_and_presets;
      LinearLayout containerRecordAndPresets = ViewBindings.findChildViewById(rootView, id);
      if (containerRecordAndPresets == null) {
        break missingId;
      }

      id = R.id.top_camera_controls_container;
      LinearLayout topCameraControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topCameraControlsContainer == null) {
        break missingId;
      }

      id = R.id.video_camera_fullscreen_button;
      TintableImageView videoCameraFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraFullscreenButton == null) {
        break missingId;
      }

      id = R.id.video_camera_grid_view_toggle;
      TintableImageView videoCameraGridViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraGridViewToggle == null) {
        break missingId;
      }

      id = R.id.video_camera_overlay_enhance;
      View videoCameraOverlayEnhance = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraOverlayEnhance == null) {
        break missingId;
      }
      // The third and last nested binding; like the other two, it is built immediately after its
      // container's null check.
      VideoCameraOverlayEnhanceBinding videoCameraOverlayEnhanceBinding = VideoCameraOverlayEnhanceBinding.bind(videoCameraOverlayEnhance);

      id = R.id.video_camera_presets_button;
      TintableImageView videoCameraPresetsButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraPresetsButton == null) {
        break missingId;
      }

      id = R.id.video_camera_record_now_button;
      TintableImageView videoCameraRecordNowButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraRecordNowButton == null) {
        break missingId;
      }

      id = R.id.video_camera_recorded_button;
      TintableImageView videoCameraRecordedButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraRecordedButton == null) {
        break missingId;
      }

      id = R.id.video_camera_seasonal_button;
      TintableImageView videoCameraSeasonalButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraSeasonalButton == null) {
        break missingId;
      }

      id = R.id.video_twa_mic_indicator;
      TintableImageView videoTwaMicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoTwaMicIndicator == null) {
        break missingId;
      }

      id = R.id.video_twa_mute_button_icon;
      TintableImageView videoTwaMuteButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoTwaMuteButtonIcon == null) {
        break missingId;
      }

      id = R.id.view_camera_seasonal_overlay_container;
      FrameLayout viewCameraSeasonalOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraSeasonalOverlayContainer == null) {
        break missingId;
      }

      id = R.id.view_camera_seasonal_progress_bar;
      BrandedProgressBar viewCameraSeasonalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraSeasonalProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, so a root of the
      // wrong type is noticed only after all children were found.
      return new CameraButtonsBinding((ConstraintLayout) rootView, batteryTroubleConditionButton,
          bottomCameraControlsContainer, bottomControlsContainer, cameraLightViewBinding,
          cameraSirenViewBinding, containerRecordAndPresets, topCameraControlsContainer,
          videoCameraFullscreenButton, videoCameraGridViewToggle, videoCameraOverlayEnhanceBinding,
          videoCameraPresetsButton, videoCameraRecordNowButton, videoCameraRecordedButton,
          videoCameraSeasonalButton, videoTwaMicIndicator, videoTwaMuteButtonIcon,
          viewCameraSeasonalOverlayContainer, viewCameraSeasonalProgressBar);
    }
    // getResourceName gives a readable name of the form package:id/entry for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
