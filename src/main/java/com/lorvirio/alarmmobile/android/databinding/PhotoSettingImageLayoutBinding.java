/*
 * Wraps photo_setting_image_layout, whose FrameLayout root holds an image view and a no-preview
 * text view. Both inflate methods end in bind, which requires both children and otherwise throws
 * with the missing id's name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for photo_setting_image_layout: a FrameLayout root holding the views below.
 */
public final class PhotoSettingImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoSettingImage;

  /**
   * Required by bind in the same way as the image view, so both are present in every instance.
   */
  @NonNull
  public final TextView photoSettingNoPreview;

  private PhotoSettingImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView photoSettingImage,
      @NonNull TextView photoSettingNoPreview) {
    this.rootView = rootView;
    this.photoSettingImage = photoSettingImage;
    this.photoSettingNoPreview = photoSettingNoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSettingImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSettingImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the returned view. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.photo_setting_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSettingImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked first. If it is missing, the text view is never looked up, and the
    // message names photo_setting_image.
    missingId: {
      id = R.id.photo_setting_image;
      ImageView photoSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingImage == null) {
        break missingId;
      }

      id = R.id.photo_setting_no_preview;
      TextView photoSettingNoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingNoPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PhotoSettingImageLayoutBinding((FrameLayout) rootView, photoSettingImage, photoSettingNoPreview);
    }
    // The name comes from the id still held after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
