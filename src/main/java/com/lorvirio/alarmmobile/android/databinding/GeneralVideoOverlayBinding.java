/*
 * Gives typed access to the general_video_overlay view tree, a FrameLayout root holding one camera
 * Spinner. Both inflate overloads pass the new root to bind. bind finds the spinner and builds the
 * instance, or throws if the spinner is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class GeneralVideoOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the id video_camera_spinner anywhere below the root.
   */
  @NonNull
  public final Spinner videoCameraSpinner;

  private GeneralVideoOverlayBinding(@NonNull FrameLayout rootView, @NonNull Spinner videoCameraSpinner) {
    this.rootView = rootView;
    this.videoCameraSpinner = videoCameraSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralVideoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralVideoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and attached only on request, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.general_video_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralVideoOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failure here is the only route to the exception below.
      id = R.id.video_camera_spinner;
      Spinner videoCameraSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new GeneralVideoOverlayBinding((FrameLayout) rootView, videoCameraSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
