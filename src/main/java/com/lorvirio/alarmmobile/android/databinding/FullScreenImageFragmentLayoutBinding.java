/*
 * Gives typed access to the full_screen_image_fragment_layout view tree: an ImageView and an
 * included close button. Both inflate overloads build the tree and pass its root to bind. bind
 * finds the image, then finds the close button and wraps it with
 * VideoCloseFullscreenButtonBinding.bind. Only then does it call the private constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for full_screen_image_fragment_layout: a FrameLayout root holding the views below.
 */
public final class FullScreenImageFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fullScreenImage;

  /**
   * This field holds the nested binding for the included close button, not the raw child view.
   */
  @NonNull
  public final VideoCloseFullscreenButtonBinding closeButton;

  /**
   * The constructor is private and reached only from bind after both lookups succeed.
   */
  private FullScreenImageFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fullScreenImage,
      @NonNull VideoCloseFullscreenButtonBinding closeButton) {
    this.rootView = rootView;
    this.fullScreenImage = fullScreenImage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.full_screen_image_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first. If both views are absent, the message therefore names
      // full_screen_image, not close_button.
      id = R.id.full_screen_image;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The included button is fetched as a plain View because its own binding does the typed
      // lookups inside it.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      VideoCloseFullscreenButtonBinding binding_closeButton = VideoCloseFullscreenButtonBinding.bind(closeButton);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FullScreenImageFragmentLayoutBinding((FrameLayout) rootView, fullScreenImage, binding_closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
