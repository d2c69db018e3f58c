/*
 * Gives typed access to the fragment_video_modal_fullscreen view tree, whose FrameLayout root
 * holds one included video player layout. Both inflate overloads pass the new root to bind. bind
 * finds that child, wraps it with ContinuousVideoPlayerLayoutFullscreenBinding.bind and stores the
 * result beside the root.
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

public final class FragmentVideoModalFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the nested binding for the included layout, not the raw child view.
   */
  @NonNull
  public final ContinuousVideoPlayerLayoutFullscreenBinding videoPlayerLayout;

  private FragmentVideoModalFullscreenBinding(@NonNull FrameLayout rootView, @NonNull ContinuousVideoPlayerLayoutFullscreenBinding videoPlayerLayout) {
    this.rootView = rootView;
    this.videoPlayerLayout = videoPlayerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoModalFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoModalFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and attached afterwards only when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_video_modal_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoModalFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_player_layout;
      // The child is fetched as a plain View because its own binding's bind does the typed lookups
      // inside it.
      View videoPlayerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLayoutView == null) {
        break missingId;
      }
      ContinuousVideoPlayerLayoutFullscreenBinding videoPlayerLayout = ContinuousVideoPlayerLayoutFullscreenBinding.bind(videoPlayerLayoutView);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentVideoModalFullscreenBinding((FrameLayout) rootView, videoPlayerLayout);
    }
    // This point is reached only when video_player_layout is absent, since it is the only lookup,
    // so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
