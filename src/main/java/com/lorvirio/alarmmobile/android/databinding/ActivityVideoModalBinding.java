/*
 * Binds the video modal's layout: a frame that hosts the modal's fragment, plus an included
 * toolbar whose views get their own binding. inflate loads the layout and calls bind. bind finds
 * the frame, then the toolbar's root, and wraps that root with MainActivityToolbarBinding.bind
 * before building the holder.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ActivityVideoModalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentActivityModal;

  @NonNull
  public final MainActivityToolbarBinding videoModalToolbar;

  private ActivityVideoModalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentActivityModal, @NonNull MainActivityToolbarBinding videoModalToolbar) {
    this.rootView = rootView;
    this.fragmentActivityModal = fragmentActivityModal;
    this.videoModalToolbar = videoModalToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_activity_modal;
      FrameLayout fragmentActivityModal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActivityModal == null) {
        break missingId;
      }

      id = R.id.video_modal_toolbar;
      // The toolbar is found as a plain View because it is the root of an included layout; its
      // children are resolved by the nested binding, not here.
      View videoModalToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (videoModalToolbarView == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything the nested bind throws passes straight out of
      // this method.
      MainActivityToolbarBinding videoModalToolbar = MainActivityToolbarBinding.bind(videoModalToolbarView);

      // The layout's top element must be a LinearLayout for this cast to succeed.
      return new ActivityVideoModalBinding((LinearLayout) rootView, fragmentActivityModal, videoModalToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
