/*
 * Wraps the live_video_fragment layout: a ConstraintLayout root with a RecyclerView pager, a
 * BrandedProgressBar and the AlarmTextView video_live_root_view_no_cameras_text. The inflate
 * overloads build the tree and pass it to bind. bind finds the three children in order and throws
 * a NullPointerException naming the first missing one. getRoot returns the root already typed as
 * ConstraintLayout.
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
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class LiveVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPager;

  @NonNull
  public final BrandedProgressBar videoLiveProgressBar;

  @NonNull
  public final AlarmTextView videoLiveRootViewNoCamerasText;

  private LiveVideoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewPager, @NonNull BrandedProgressBar videoLiveProgressBar, @NonNull AlarmTextView videoLiveRootViewNoCamerasText) {
    this.rootView = rootView;
    this.recyclerViewPager = recyclerViewPager;
    this.videoLiveProgressBar = videoLiveProgressBar;
    this.videoLiveRootViewNoCamerasText = videoLiveRootViewNoCamerasText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_ attributes get no parent
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attachToParent true also requires it to be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.live_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_pager;
      RecyclerView recyclerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPager == null) {
        break missingId;
      }

      // Reached only if the pager was found; if this bar is missing, the message ends with
      // ':id/video_live_progress_bar' and the text view is not searched.
      id = R.id.video_live_progress_bar;
      BrandedProgressBar videoLiveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveProgressBar == null) {
        break missingId;
      }

      id = R.id.video_live_root_view_no_cameras_text;
      AlarmTextView videoLiveRootViewNoCamerasText = ViewBindings.findChildViewById(rootView, id);
      if (videoLiveRootViewNoCamerasText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new LiveVideoFragmentBinding((ConstraintLayout) rootView, recyclerViewPager, videoLiveProgressBar, videoLiveRootViewNoCamerasText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
