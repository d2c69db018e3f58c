/*
 * Holds typed references to the views of the TV live video frame layout, so callers look each one
 * up only once. inflate builds the view tree from R.layout.tv_live_video_frame_layout and passes
 * its root to bind. bind finds the thirteen child views by id in a fixed order, stops at the first
 * one that is absent, and throws with that view's resource name. The constructor is private, so
 * instances come only from bind, either directly or through inflate.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TvLiveVideoFrameLayoutBinding implements ViewBinding {
  /**
   * The same view that bind received; getRoot hands it back so callers can attach or show the
   * whole layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView liveVideoConnectionType;

  @NonNull
  public final ImageView liveVideoLock;

  @NonNull
  public final ImageView liveVideoPanDown;

  @NonNull
  public final ImageView liveVideoPanLeft;

  @NonNull
  public final ImageView liveVideoPanRight;

  @NonNull
  public final RelativeLayout liveVideoPanTiltOverlay;

  @NonNull
  public final ImageView liveVideoPanUp;

  @NonNull
  public final ProgressBar liveVideoProgressBar;

  @NonNull
  public final View liveVideoSelectionIndicator;

  @NonNull
  public final TextView liveVideoStatusSubtext;

  @NonNull
  public final TextView liveVideoStatusText;

  @NonNull
  public final LinearLayout liveVideoStatusTextLayout;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  private TvLiveVideoFrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView liveVideoConnectionType, @NonNull ImageView liveVideoLock, @NonNull ImageView liveVideoPanDown, @NonNull ImageView liveVideoPanLeft, @NonNull ImageView liveVideoPanRight, @NonNull RelativeLayout liveVideoPanTiltOverlay, @NonNull ImageView liveVideoPanUp, @NonNull ProgressBar liveVideoProgressBar, @NonNull View liveVideoSelectionIndicator, @NonNull TextView liveVideoStatusSubtext, @NonNull TextView liveVideoStatusText, @NonNull LinearLayout liveVideoStatusTextLayout, @NonNull FrameLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.liveVideoConnectionType = liveVideoConnectionType;
    this.liveVideoLock = liveVideoLock;
    this.liveVideoPanDown = liveVideoPanDown;
    this.liveVideoPanLeft = liveVideoPanLeft;
    this.liveVideoPanRight = liveVideoPanRight;
    this.liveVideoPanTiltOverlay = liveVideoPanTiltOverlay;
    this.liveVideoPanUp = liveVideoPanUp;
    this.liveVideoProgressBar = liveVideoProgressBar;
    this.liveVideoSelectionIndicator = liveVideoSelectionIndicator;
    this.liveVideoStatusSubtext = liveVideoStatusSubtext;
    this.liveVideoStatusText = liveVideoStatusText;
    this.liveVideoStatusTextLayout = liveVideoStatusTextLayout;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvLiveVideoFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvLiveVideoFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is always false
    // here because LayoutInflater.inflate returns the parent, not the layout root, when it
    // attaches. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.tv_live_video_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvLiveVideoFrameLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message can name the view
    // that failed.
    int id;
    // Each failed lookup breaks out of this block, so the return inside it runs only when every
    // lookup has found its view.
    missingId: {
      id = R.id.live_video_connection_type;
      // Looks only among rootView's descendants. If the view with this id has a different class
      // from the declared variable, the assignment throws ClassCastException instead of returning
      // null.
      TextView liveVideoConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoConnectionType == null) {
        break missingId;
      }

      id = R.id.live_video_lock;
      ImageView liveVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoLock == null) {
        break missingId;
      }

      id = R.id.live_video_pan_down;
      ImageView liveVideoPanDown = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPanDown == null) {
        break missingId;
      }

      id = R.id.live_video_pan_left;
      ImageView liveVideoPanLeft = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPanLeft == null) {
        break missingId;
      }

      id = R.id.live_video_pan_right;
      ImageView liveVideoPanRight = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPanRight == null) {
        break missingId;
      }

      id = R.id.live_video_pan_tilt_overlay;
      RelativeLayout liveVideoPanTiltOverlay = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPanTiltOverlay == null) {
        break missingId;
      }

      id = R.id.live_video_pan_up;
      ImageView liveVideoPanUp = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPanUp == null) {
        break missingId;
      }

      id = R.id.live_video_progress_bar;
      ProgressBar liveVideoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoProgressBar == null) {
        break missingId;
      }

      id = R.id.live_video_selection_indicator;
      View liveVideoSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoSelectionIndicator == null) {
        break missingId;
      }

      id = R.id.live_video_status_subtext;
      TextView liveVideoStatusSubtext = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoStatusSubtext == null) {
        break missingId;
      }

      id = R.id.live_video_status_text;
      TextView liveVideoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoStatusText == null) {
        break missingId;
      }

      id = R.id.live_video_status_text_layout;
      LinearLayout liveVideoStatusTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoStatusTextLayout == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new TvLiveVideoFrameLayoutBinding((FrameLayout) rootView, liveVideoConnectionType, liveVideoLock, liveVideoPanDown, liveVideoPanLeft, liveVideoPanRight, liveVideoPanTiltOverlay, liveVideoPanUp, liveVideoProgressBar, liveVideoSelectionIndicator, liveVideoStatusSubtext, liveVideoStatusText, liveVideoStatusTextLayout, videoPlayerContainer);
    }
    // Turns the failing id into its full resource name for the message. For example, if the lock
    // image is absent, the message ends with the package name followed by ":id/live_video_lock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
