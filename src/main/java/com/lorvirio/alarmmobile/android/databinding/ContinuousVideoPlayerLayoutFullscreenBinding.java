/*
 * Binds the fullscreen continuous video player layout to typed fields. bind takes a root that is
 * already inflated, looks up each required child view by its resource id, and hands them all to
 * the private constructor, which keeps them in public final fields for callers to use directly.
 * The lookups run one by one in a fixed order, and the first id that is not found ends the search
 * with an exception naming that id, so a binding is built only when every field has a view. The
 * root must be a ConstraintLayout and is exposed twice, through getRoot and through parentLayout.
 * This class declares no inflate method, so callers must inflate the layout themselves and pass
 * its root to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.DownstreamAudioButton;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.PlayPauseButton;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.StateAwareSpinner;
import com.lorvirio.alarmmobile.android.feature.video.common.view.DynamicAspectRatioFrameLayout;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ContinuousVideoPlayerLayoutFullscreenBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind fills it with the same object it stores
   * in parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnForwardWrapper;

  /**
   * Typed as the app's own PlayPauseButton, so the view found under btn_play_pause must be of that
   * class. Otherwise the assignment in bind throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public final PlayPauseButton btnPlayPause;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnRewindWrapper;

  @NonNull
  public final LinearLayout btnToday;

  @NonNull
  public final AlarmTextView cameraName;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references. bind still requires its id to be present, like any drawn view.
   */
  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final LinearLayout customOsdLayout;

  @NonNull
  public final ImageView icnCloseFullscreen;

  @NonNull
  public final ImageView icnMinimiseFullscreen;

  @NonNull
  public final ImageView icnToday;

  @NonNull
  public final DownstreamAudioButton icnVolume;

  @NonNull
  public final FrameLayout icnVolumeContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final AlarmTextView onScreenDateTime;

  /**
   * This is the same object as rootView, not a separate child. bind casts the root to get it
   * rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final StateAwareSpinner spinnerCameras;

  @NonNull
  public final StateAwareSpinner spinnerPlaybackSpeed;

  @NonNull
  public final StateAwareSpinner spinnerSettings;

  @NonNull
  public final AlarmTextView txtDate;

  @NonNull
  public final AlarmTextView txtToday;

  @NonNull
  public final DynamicAspectRatioFrameLayout videoFixedAspectRatioLayout;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final VideoPlayerContainer videoPlayerContainer;

  @NonNull
  public final ImageView videoPreview;

  /**
   * Declared as plain View, so any view class placed under view_bottom_shadow_container satisfies
   * the binding.
   */
  @NonNull
  public final View viewBottomShadowContainer;

  /**
   * Private and called only from bind, after every lookup has returned a view, so no argument is
   * null; it only stores them.
   */
  private ContinuousVideoPlayerLayoutFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnForward, @NonNull ImageView btnForwardWrapper,
      @NonNull PlayPauseButton btnPlayPause, @NonNull ImageView btnRewind,
      @NonNull ImageView btnRewindWrapper, @NonNull LinearLayout btnToday,
      @NonNull AlarmTextView cameraName, @NonNull Group controlsGroup,
      @NonNull LinearLayout customOsdLayout, @NonNull ImageView icnCloseFullscreen,
      @NonNull ImageView icnMinimiseFullscreen, @NonNull ImageView icnToday,
      @NonNull DownstreamAudioButton icnVolume, @NonNull FrameLayout icnVolumeContainer,
      @NonNull ProgressBar loadingView, @NonNull AlarmTextView onScreenDateTime,
      @NonNull ConstraintLayout parentLayout, @NonNull StateAwareSpinner spinnerCameras,
      @NonNull StateAwareSpinner spinnerPlaybackSpeed, @NonNull StateAwareSpinner spinnerSettings,
      @NonNull AlarmTextView txtDate, @NonNull AlarmTextView txtToday,
      @NonNull DynamicAspectRatioFrameLayout videoFixedAspectRatioLayout,
      @NonNull FrameLayout videoFrame, @NonNull VideoPlayerContainer videoPlayerContainer,
      @NonNull ImageView videoPreview, @NonNull View viewBottomShadowContainer) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnForwardWrapper = btnForwardWrapper;
    this.btnPlayPause = btnPlayPause;
    this.btnRewind = btnRewind;
    this.btnRewindWrapper = btnRewindWrapper;
    this.btnToday = btnToday;
    this.cameraName = cameraName;
    this.controlsGroup = controlsGroup;
    this.customOsdLayout = customOsdLayout;
    this.icnCloseFullscreen = icnCloseFullscreen;
    this.icnMinimiseFullscreen = icnMinimiseFullscreen;
    this.icnToday = icnToday;
    this.icnVolume = icnVolume;
    this.icnVolumeContainer = icnVolumeContainer;
    this.loadingView = loadingView;
    this.onScreenDateTime = onScreenDateTime;
    this.parentLayout = parentLayout;
    this.spinnerCameras = spinnerCameras;
    this.spinnerPlaybackSpeed = spinnerPlaybackSpeed;
    this.spinnerSettings = spinnerSettings;
    this.txtDate = txtDate;
    this.txtToday = txtToday;
    this.videoFixedAspectRatioLayout = videoFixedAspectRatioLayout;
    this.videoFrame = videoFrame;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoPreview = videoPreview;
    this.viewBottomShadowContainer = viewBottomShadowContainer;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, a covariant return the ViewBinding interface
   * allows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates no views and attaches nothing; it only finds children of an inflated root. Each lookup
   * searches below rootView, so the root's own id is never matched. A root that is not a
   * ConstraintLayout throws ClassCastException once the lookups reach the parentLayout cast.
   */
  @NonNull
  public static ContinuousVideoPlayerLayoutFullscreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so control lands
    // on the error code below with id still holding the lookup that failed. For example, if
    // btn_forward and btn_forward_wrapper are found but btn_play_pause is not, id equals
    // R.id.btn_play_pause when the block is left.
    missingId: {
      id = R.id.btn_forward;
      // The generic lookup result is cast to the local's declared type. A view found under this id
      // but of another class throws ClassCastException rather than yielding null.
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_forward_wrapper;
      ImageView btnForwardWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnForwardWrapper == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      PlayPauseButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_rewind_wrapper;
      ImageView btnRewindWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnRewindWrapper == null) {
        break missingId;
      }

      id = R.id.btn_today;
      LinearLayout btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.camera_name;
      AlarmTextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.controls_group;
      Group controlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlsGroup == null) {
        break missingId;
      }

      id = R.id.custom_osd_layout;
      LinearLayout customOsdLayout = ViewBindings.findChildViewById(rootView, id);
      if (customOsdLayout == null) {
        break missingId;
      }

      id = R.id.icn_close_fullscreen;
      ImageView icnCloseFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icnCloseFullscreen == null) {
        break missingId;
      }

      id = R.id.icn_minimise_fullscreen;
      ImageView icnMinimiseFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icnMinimiseFullscreen == null) {
        break missingId;
      }

      id = R.id.icn_today;
      ImageView icnToday = ViewBindings.findChildViewById(rootView, id);
      if (icnToday == null) {
        break missingId;
      }

      id = R.id.icn_volume;
      DownstreamAudioButton icnVolume = ViewBindings.findChildViewById(rootView, id);
      if (icnVolume == null) {
        break missingId;
      }

      id = R.id.icn_volume_container;
      FrameLayout icnVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (icnVolumeContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.on_screen_date_time;
      AlarmTextView onScreenDateTime = ViewBindings.findChildViewById(rootView, id);
      if (onScreenDateTime == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, and is also passed as rootView to the
      // constructor. A root of any other class fails here, after the sixteen lookups before it
      // have succeeded.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.spinner_cameras;
      StateAwareSpinner spinnerCameras = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCameras == null) {
        break missingId;
      }

      id = R.id.spinner_playback_speed;
      StateAwareSpinner spinnerPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.spinner_settings;
      StateAwareSpinner spinnerSettings = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettings == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AlarmTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_today;
      AlarmTextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }

      id = R.id.video_fixed_aspect_ratio_layout;
      DynamicAspectRatioFrameLayout videoFixedAspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFixedAspectRatioLayout == null) {
        break missingId;
      }

      id = R.id.video_frame;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      VideoPlayerContainer videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.video_preview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.view_bottom_shadow_container;
      // This is the only lookup whose declared type is plain View, so here any view class is
      // accepted.
      View viewBottomShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadowContainer == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have returned views. Argument order must match the
      // constructor's parameter list: several parameters share a type, such as the ImageViews, so
      // a swap would still compile but bind the wrong views.
      return new ContinuousVideoPlayerLayoutFullscreenBinding((ConstraintLayout) rootView,
          btnForward, btnForwardWrapper, btnPlayPause, btnRewind, btnRewindWrapper, btnToday,
          cameraName, controlsGroup, customOsdLayout, icnCloseFullscreen, icnMinimiseFullscreen,
          icnToday, icnVolume, icnVolumeContainer, loadingView, onScreenDateTime, parentLayout,
          spinnerCameras, spinnerPlaybackSpeed, spinnerSettings, txtDate, txtToday,
          videoFixedAspectRatioLayout, videoFrame, videoPlayerContainer, videoPreview,
          viewBottomShadowContainer);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name. In the
    // example above, the message ends with the package followed by ":id/btn_play_pause".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, and no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
