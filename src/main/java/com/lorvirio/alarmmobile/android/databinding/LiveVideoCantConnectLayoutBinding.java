/*
 * Binds an existing view tree with eight required children: the troubleshoot_overlay_container
 * ConstraintLayout, a LinearLayout, two AlarmButtons, two TintableImageViews and two
 * AlarmTextViews. There is no inflate method, so the root must come from elsewhere, and it is
 * stored as a plain View with no cast. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first one missing. An instance thus exists only when all eight
 * were found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class LiveVideoCantConnectLayoutBinding implements ViewBinding {
  /**
   * Kept as a View rather than a ViewGroup subclass because bind never casts it; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout troubleshootOverlayContainer;

  /**
   * The buttons and icons below are looked up from the root by their own ids, not through this
   * layout, so the binding does not check that they sit inside it.
   */
  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final AlarmButton btnLiveRetry;

  @NonNull
  public final AlarmButton btnLiveTroubleshoot;

  @NonNull
  public final TintableImageView liveRetry;

  @NonNull
  public final TintableImageView liveTroubleshoot;

  @NonNull
  public final AlarmTextView tvInfo;

  @NonNull
  public final AlarmTextView liveVideoCantConnectCameraName;

  private LiveVideoCantConnectLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout troubleshootOverlayContainer, @NonNull LinearLayout llButtons, @NonNull AlarmButton btnLiveRetry, @NonNull AlarmButton btnLiveTroubleshoot, @NonNull TintableImageView liveRetry, @NonNull TintableImageView liveTroubleshoot, @NonNull AlarmTextView tvInfo, @NonNull AlarmTextView liveVideoCantConnectCameraName) {
    this.rootView = rootView;
    this.troubleshootOverlayContainer = troubleshootOverlayContainer;
    this.llButtons = llButtons;
    this.btnLiveRetry = btnLiveRetry;
    this.btnLiveTroubleshoot = btnLiveTroubleshoot;
    this.liveRetry = liveRetry;
    this.liveTroubleshoot = liveTroubleshoot;
    this.tvInfo = tvInfo;
    this.liveVideoCantConnectCameraName = liveVideoCantConnectCameraName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoCantConnectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.troubleshoot_overlay_container;
      ConstraintLayout troubleshootOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootOverlayContainer == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.btn_live_retry;
      AlarmButton btnLiveRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveRetry == null) {
        break missingId;
      }

      id = R.id.btn_live_troubleshoot;
      AlarmButton btnLiveTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveTroubleshoot == null) {
        break missingId;
      }

      // Example: if the container, llButtons and both buttons are present but live_retry is
      // absent, id ends at R.id.live_retry and the message ends with ':id/live_retry';
      // live_troubleshoot and the two text views are never looked up.
      id = R.id.live_retry;
      TintableImageView liveRetry = ViewBindings.findChildViewById(rootView, id);
      if (liveRetry == null) {
        break missingId;
      }

      id = R.id.live_troubleshoot;
      TintableImageView liveTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (liveTroubleshoot == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AlarmTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.live_video_cant_connect_camera_name;
      AlarmTextView liveVideoCantConnectCameraName = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoCantConnectCameraName == null) {
        break missingId;
      }

      // No cast is applied to the root, so the eight lookups above are the only checks.
      return new LiveVideoCantConnectLayoutBinding(rootView, troubleshootOverlayContainer, llButtons, btnLiveRetry, btnLiveTroubleshoot, liveRetry, liveTroubleshoot, tvInfo, liveVideoCantConnectCameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
