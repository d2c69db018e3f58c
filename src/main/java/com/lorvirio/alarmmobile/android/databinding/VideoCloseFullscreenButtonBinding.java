/*
 * Holds a single tintable image view that makes up the whole close-fullscreen button layout and is
 * reached through getRoot. No child lookups happen, so bind never throws a missing-view error. Its
 * only failure is a ClassCastException when the given view is not a TintableImageView.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class VideoCloseFullscreenButtonBinding implements ViewBinding {
  @NonNull
  private final TintableImageView rootView;

  private VideoCloseFullscreenButtonBinding(@NonNull TintableImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TintableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCloseFullscreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCloseFullscreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params without attaching. Attaching happens
    // next only on request, and then parent must be non-null or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.video_close_fullscreen_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCloseFullscreenButtonBinding bind(@NonNull View rootView) {
    return new VideoCloseFullscreenButtonBinding((TintableImageView) rootView);
  }
}
