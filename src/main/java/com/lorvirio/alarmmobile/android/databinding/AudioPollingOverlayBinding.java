/*
 * Wraps the audio_polling_overlay layout, exposing only its FrameLayout root. inflate builds the
 * layout and passes it to bind, which checks for null and stores the root.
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

/**
 * Holds the audio_polling_overlay layout, a plain cover over an audio card's controls.
 */
public final class AudioPollingOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AudioPollingOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPollingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPollingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_polling_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPollingOverlayBinding bind(@NonNull View rootView) {
    // A plain cast would let null through, so this check fails fast with a NullPointerException
    // whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No children are looked up; a root that is not a FrameLayout throws ClassCastException here.
    return new AudioPollingOverlayBinding((FrameLayout) rootView);
  }
}
