/*
 * Wraps a layout whose root is the ImageView itself, so bind does no ID lookup: it rejects null,
 * casts the root and stores it twice. The inflate overloads feed the freshly inflated root into
 * bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

public final class BrandingImageViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView brandingImageView;

  private BrandingImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView brandingImageView) {
    this.rootView = rootView;
    this.brandingImageView = brandingImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandingImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandingImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.branding_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is the only bound view, so both fields refer to the same ImageView.
   */
  @NonNull
  public static BrandingImageViewBinding bind(@NonNull View rootView) {
    // A cast lets null through, so without this check a null root would be stored in both fields
    // instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an ImageView fails here with ClassCastException, not with the ID
    // message the other bindings use.
    ImageView brandingImageView = (ImageView) rootView;

    return new BrandingImageViewBinding((ImageView) rootView, brandingImageView);
  }
}
