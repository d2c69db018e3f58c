/*
 * Wraps the live_camera_fragment layout: a ConstraintLayout root with a RecyclerView pager, a
 * LazyVideoSpinner overlay, a TintableImageView fullscreen button and a BrandedProgressBar. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves the four children in
 * that order and throws a NullPointerException naming the first one it cannot find. Every public
 * field of a built instance is therefore non-null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.common.view.LazyVideoSpinner;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

/**
 * Instances are created only through bind, because the constructor is private.
 */
public final class LiveCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPager;

  @NonNull
  public final LazyVideoSpinner generalVideoOverlay;

  @NonNull
  public final TintableImageView videoCameraFullscreenButton;

  @NonNull
  public final BrandedProgressBar preloadSpinner;

  private LiveCameraFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewPager, @NonNull LazyVideoSpinner generalVideoOverlay, @NonNull TintableImageView videoCameraFullscreenButton, @NonNull BrandedProgressBar preloadSpinner) {
    this.rootView = rootView;
    this.recyclerViewPager = recyclerViewPager;
    this.generalVideoOverlay = generalVideoOverlay;
    this.videoCameraFullscreenButton = videoCameraFullscreenButton;
    this.preloadSpinner = preloadSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the parent only shapes layout params
    // during inflation; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCameraFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_pager;
      RecyclerView recyclerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPager == null) {
        break missingId;
      }

      id = R.id.general_video_overlay;
      LazyVideoSpinner generalVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (generalVideoOverlay == null) {
        break missingId;
      }

      // Lookups run in declaration order: if the pager and overlay exist but this button does not,
      // id is left at video_camera_fullscreen_button and the preload spinner is never searched.
      id = R.id.video_camera_fullscreen_button;
      TintableImageView videoCameraFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraFullscreenButton == null) {
        break missingId;
      }

      id = R.id.preload_spinner;
      // findChildViewById returns the view typed to the local variable, so a view with this id but
      // of another class fails with ClassCastException rather than yielding null.
      BrandedProgressBar preloadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (preloadSpinner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new LiveCameraFragmentBinding((ConstraintLayout) rootView, recyclerViewPager, generalVideoOverlay, videoCameraFullscreenButton, preloadSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
