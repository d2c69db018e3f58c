/*
 * Binds one video list item: a ConstraintLayout root with a live player group, a camera-name
 * overlay, a play-all glyph and two included sub-layouts wrapped in their own binding types.
 * Callers either inflate the item, optionally adding it to a parent, or bind an existing view, and
 * both routes pass through bind. bind looks up children in declaration order and stops at the
 * first one that is absent, so a holder exists only when all five are present.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.live.view.VideoPlayerGroupView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoPlayerGroupView videoLivePlayer;

  /**
   * Binding for the included camera buttons sub-layout, made by handing the found view to
   * CameraButtonsBinding.bind. Reach its views through this object rather than through the item
   * root.
   */
  @NonNull
  public final CameraButtonsBinding cameraButtons;

  @NonNull
  public final AlarmTextView featureCameraNameOverlay;

  @NonNull
  public final TintableImageView liveVideoPlayAllGlyph;

  @NonNull
  public final TwaButtonHorizontalBinding twaButtonHorizontal;

  private VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull VideoPlayerGroupView videoLivePlayer, @NonNull CameraButtonsBinding cameraButtons, @NonNull AlarmTextView featureCameraNameOverlay, @NonNull TintableImageView liveVideoPlayAllGlyph, @NonNull TwaButtonHorizontalBinding twaButtonHorizontal) {
    this.rootView = rootView;
    this.videoLivePlayer = videoLivePlayer;
    this.cameraButtons = cameraButtons;
    this.featureCameraNameOverlay = featureCameraNameOverlay;
    this.liveVideoPlayAllGlyph = liveVideoPlayAllGlyph;
    this.twaButtonHorizontal = twaButtonHorizontal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout attributes get no
    // container to produce layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it still names the missing view.
    // If camera_buttons is absent, the message carries the name ending in id/camera_buttons and
    // the later lookups never run.
    missingId: {
      id = R.id.video_live_player;
      VideoPlayerGroupView videoLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoLivePlayer == null) {
        break missingId;
      }

      id = R.id.camera_buttons;
      View cameraButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonsView == null) {
        break missingId;
      }
      CameraButtonsBinding cameraButtons = CameraButtonsBinding.bind(cameraButtonsView);

      id = R.id.feature_camera_name_overlay;
      AlarmTextView featureCameraNameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (featureCameraNameOverlay == null) {
        break missingId;
      }

      id = R.id.live_video_play_all_glyph;
      TintableImageView liveVideoPlayAllGlyph = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPlayAllGlyph == null) {
        break missingId;
      }

      id = R.id.twa_button_horizontal;
      View twaButtonHorizontalView = ViewBindings.findChildViewById(rootView, id);
      if (twaButtonHorizontalView == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so the nested bind is never handed null
      // and a missing include is reported under twa_button_horizontal.
      TwaButtonHorizontalBinding twaButtonHorizontal = TwaButtonHorizontalBinding.bind(twaButtonHorizontalView);

      return new VideoItemBinding((ConstraintLayout) rootView, videoLivePlayer, cameraButtons, featureCameraNameOverlay, liveVideoPlayAllGlyph, twaButtonHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
