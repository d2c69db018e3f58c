/*
 * Wraps the live_video_overlay layout, whose FrameLayout root is the only view exposed; bind looks
 * up no children and just casts the root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

public final class LiveVideoOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveVideoOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVideoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens via addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_video_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVideoOverlayBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root that is not a FrameLayout throws ClassCastException.
    return new LiveVideoOverlayBinding((FrameLayout) rootView);
  }
}
