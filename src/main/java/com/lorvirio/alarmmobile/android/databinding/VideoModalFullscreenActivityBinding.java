/*
 * Binds the fullscreen video activity layout: a FrameLayout root carrying a fullscreen container
 * and an included toolbar, exposed as its own MainActivityToolbarBinding. The inflate and bind
 * routes meet in bind. bind finds the container, then the toolbar view, and wraps the toolbar only
 * after it is found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class VideoModalFullscreenActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  /**
   * Nested binding over the included toolbar view; reach its views through this object, not by ids
   * on the root.
   */
  @NonNull
  public final MainActivityToolbarBinding videoModalFullscreenToolbar;

  private VideoModalFullscreenActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fullscreenContainer, @NonNull MainActivityToolbarBinding videoModalFullscreenToolbar) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.videoModalFullscreenToolbar = videoModalFullscreenToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoModalFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModalFullscreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given, even though the view is added
    // to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_modal_fullscreen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModalFullscreenActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.video_modal_fullscreen_toolbar;
      View videoModalFullscreenToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (videoModalFullscreenToolbarView == null) {
        break missingId;
      }
      // Reached only with a non-null toolbar view, so a missing toolbar is reported by the
      // resource name of video_modal_fullscreen_toolbar instead of reaching the nested bind.
      MainActivityToolbarBinding videoModalFullscreenToolbar = MainActivityToolbarBinding.bind(videoModalFullscreenToolbarView);

      return new VideoModalFullscreenActivityBinding((FrameLayout) rootView, fullscreenContainer, videoModalFullscreenToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
