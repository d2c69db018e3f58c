/*
 * Wraps the live_fullscreen_fragment layout: a ConstraintLayout root with a RecyclerView pager, a
 * LazyVideoSpinner overlay and an included close-button layout. bind resolves the two views and
 * the include's root in order, then binds that include through
 * VideoCloseFullscreenButtonBinding.bind, so the nested binding runs as part of this one. A
 * missing child makes bind throw a NullPointerException naming it. The inflate overloads only
 * create the view tree and defer to bind.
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

public final class LiveFullscreenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPager;

  @NonNull
  public final LazyVideoSpinner generalVideoOverlay;

  /**
   * A nested binding for the included layout rather than a raw view; the include's children are
   * reached through its fields.
   */
  @NonNull
  public final VideoCloseFullscreenButtonBinding videoCloseFullscreenButton;

  private LiveFullscreenFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewPager, @NonNull LazyVideoSpinner generalVideoOverlay, @NonNull VideoCloseFullscreenButtonBinding videoCloseFullscreenButton) {
    this.rootView = rootView;
    this.recyclerViewPager = recyclerViewPager;
    this.generalVideoOverlay = generalVideoOverlay;
    this.videoCloseFullscreenButton = videoCloseFullscreenButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFullscreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFullscreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is a separate addView and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_fullscreen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFullscreenFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.video_close_fullscreen_button;
      // Looked up as a plain View and handed to the nested binding below instead of being stored
      // directly.
      View videoCloseFullscreenButtonView = ViewBindings.findChildViewById(rootView, id);
      if (videoCloseFullscreenButtonView == null) {
        break missingId;
      }
      // Runs only after the include's root was found; nothing here catches, so any exception it
      // throws leaves this bind unchanged.
      VideoCloseFullscreenButtonBinding videoCloseFullscreenButton = VideoCloseFullscreenButtonBinding.bind(videoCloseFullscreenButtonView);

      return new LiveFullscreenFragmentBinding((ConstraintLayout) rootView, recyclerViewPager, generalVideoOverlay, videoCloseFullscreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
