/*
 * Holds typed references to the views of the video player layout so callers avoid repeated id
 * lookups. inflate builds the view tree from R.layout.video_modal_player_layout and hands its root
 * to bind. bind looks each id up in a fixed order and stops at the first required view that is
 * absent, throwing an exception named after that id. Two icons are looked up without a check and
 * may be null, because the layout can lack them. Once built, an instance only exposes the final
 * fields it was given, and parentLayout and getRoot return the same object.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class VideoModalPlayerLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout, so the layout root must be a
   * ConstraintLayout; parentLayout points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnForwardWrapper;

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
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group controlsGroup;

  @NonNull
  public final LinearLayout customOsdLayout;

  /**
   * May be null: bind assigns this without a null check, so callers must test it before use.
   */
  @Nullable
  public final ImageView icnCloseLandscape;

  @NonNull
  public final ImageView icnFullscreen;

  /**
   * May be null for the same reason as icnCloseLandscape; bind never fails over its absence.
   */
  @Nullable
  public final ImageView icnOpenCloseActivityHistory;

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
   * Not a child view: bind assigns the root itself here, so this and getRoot() return the same
   * ConstraintLayout.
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
  public final AlarmTextView txtScrubberSeekTime;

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

  @NonNull
  public final View viewBottomShadowContainer;

  private VideoModalPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnForward, @NonNull ImageView btnForwardWrapper,
      @NonNull PlayPauseButton btnPlayPause, @NonNull ImageView btnRewind,
      @NonNull ImageView btnRewindWrapper, @NonNull LinearLayout btnToday,
      @NonNull AlarmTextView cameraName, @NonNull Group controlsGroup,
      @NonNull LinearLayout customOsdLayout, @Nullable ImageView icnCloseLandscape,
      @NonNull ImageView icnFullscreen, @Nullable ImageView icnOpenCloseActivityHistory,
      @NonNull ImageView icnToday, @NonNull DownstreamAudioButton icnVolume,
      @NonNull FrameLayout icnVolumeContainer, @NonNull ProgressBar loadingView,
      @NonNull AlarmTextView onScreenDateTime, @NonNull ConstraintLayout parentLayout,
      @NonNull StateAwareSpinner spinnerCameras, @NonNull StateAwareSpinner spinnerPlaybackSpeed,
      @NonNull StateAwareSpinner spinnerSettings, @NonNull AlarmTextView txtDate,
      @NonNull AlarmTextView txtScrubberSeekTime, @NonNull AlarmTextView txtToday,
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
    this.icnCloseLandscape = icnCloseLandscape;
    this.icnFullscreen = icnFullscreen;
    this.icnOpenCloseActivityHistory = icnOpenCloseActivityHistory;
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
    this.txtScrubberSeekTime = txtScrubberSeekTime;
    this.txtToday = txtToday;
    this.videoFixedAspectRatioLayout = videoFixedAspectRatioLayout;
    this.videoFrame = videoFrame;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoPreview = videoPreview;
    this.viewBottomShadowContainer = viewBottomShadowContainer;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout instead of the plain View the
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one call; if attachToParent is true, parent must not be
   * null, because it is then used to add the root.
   */
  @NonNull
  public static VideoModalPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params; attaching is then done separately.
    View root = inflater.inflate(R.layout.video_modal_player_layout, parent, false);
    // Adding the view here instead of through the inflate flag keeps root pointing at the layout
    // root, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes this throw, even after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks views in a fixed order, so if several are missing the exception names only the first
   * one in that order.
   */
  @NonNull
  public static VideoModalPlayerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A labeled block instead of a chain of returns: each failed check breaks out with id still
    // set to the id just tried, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.btn_forward;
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

      // Optional: not present in every layout variant.
      ImageView icnCloseLandscape = ViewBindings.findChildViewById(rootView, R.id.icn_close_landscape);

      // The two optional lookups do not assign id, so id never names them and the exception always
      // refers to a required view.
      id = R.id.icn_fullscreen;
      ImageView icnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (icnFullscreen == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      ImageView icnOpenCloseActivityHistory = ViewBindings.findChildViewById(rootView,
          R.id.icn_open_close_activity_history);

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

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the checks above have passed.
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

      id = R.id.txt_scrubber_seek_time;
      AlarmTextView txtScrubberSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (txtScrubberSeekTime == null) {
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

      // Last required check; reaching the constructor below means all required lookups returned
      // views.
      id = R.id.view_bottom_shadow_container;
      View viewBottomShadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadowContainer == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as parentLayout, so both fields point at
      // one object.
      return new VideoModalPlayerLayoutBinding((ConstraintLayout) rootView, btnForward,
          btnForwardWrapper, btnPlayPause, btnRewind, btnRewindWrapper, btnToday, cameraName,
          controlsGroup, customOsdLayout, icnCloseLandscape, icnFullscreen,
          icnOpenCloseActivityHistory, icnToday, icnVolume, icnVolumeContainer, loadingView,
          onScreenDateTime, parentLayout, spinnerCameras, spinnerPlaybackSpeed, spinnerSettings,
          txtDate, txtScrubberSeekTime, txtToday, videoFixedAspectRatioLayout, videoFrame,
          videoPlayerContainer, videoPreview, viewBottomShadowContainer);
    }
    // Reached only via break, so id holds the missing view's id; if btn_forward through
    // btn_play_pause are found but btn_rewind is not, id is R.id.btn_rewind and getResourceName
    // returns its full name, package, type and entry, ending in id/btn_rewind.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a custom type, whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
