/*
 * Wraps the post_installation_simple_text_image layout in an object whose final fields hold its
 * header and image, so callers reach those views without doing their own ID lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind can also be called on a tree inflated
 * elsewhere; it finds each view by ID and builds the instance through the private constructor. The
 * fields are set once, so an instance keeps pointing at the tree it was bound from.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for post_installation_simple_text_image: a post-installation step's header (title and text) and image.
 */
public final class PostInstallationSimpleTextImageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested CameraInstallationsHeaderBinding built from the header view rather than as a
   * plain View.
   */
  @NonNull
  public final CameraInstallationsHeaderBinding simpleTextImageStepHeader;

  @NonNull
  public final ImageView simpleTextImageStepImage;

  private PostInstallationSimpleTextImageBinding(@NonNull LinearLayout rootView, @NonNull CameraInstallationsHeaderBinding simpleTextImageStepHeader, @NonNull ImageView simpleTextImageStepImage) {
    this.rootView = rootView;
    this.simpleTextImageStepHeader = simpleTextImageStepHeader;
    this.simpleTextImageStepImage = simpleTextImageStepImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationSimpleTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params from a container and the tree
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInstallationSimpleTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachToRoot is
    // false so the call returns the layout's own root, which bind needs, while attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.post_installation_simple_text_image, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInstallationSimpleTextImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_text_image_step_header;
      View simpleTextImageStepHeader = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageStepHeader == null) {
        break missingId;
      }
      // The header is bound before the image is looked up, so if this nested call throws, the
      // image lookup never runs.
      CameraInstallationsHeaderBinding binding_simpleTextImageStepHeader = CameraInstallationsHeaderBinding.bind(simpleTextImageStepHeader);

      id = R.id.simple_text_image_step_image;
      ImageView simpleTextImageStepImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageStepImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new PostInstallationSimpleTextImageBinding((LinearLayout) rootView, binding_simpleTextImageStepHeader, simpleTextImageStepImage);
    }
    // Suppose the header is found but the image is not: the break leaves id at
    // R.id.simple_text_image_step_image, and getResourceName expands it to a full name such as
    // com.lorvirio.alarmmobile.android:id/simple_text_image_step_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
