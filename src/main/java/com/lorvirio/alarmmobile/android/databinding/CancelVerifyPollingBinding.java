/*
 * Binds the cancel_verify_polling layout to a LinearLayout root and one ImageView, either freshly
 * inflated or, as in CancelVerifyContentBinding, found as an included subtree. bind performs the
 * single lookup. It then builds the binding or throws a NullPointerException naming
 * polling_close_button_image.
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
 * Holds the views of the cancel_verify_polling layout.
 */
public final class CancelVerifyPollingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pollingCloseButtonImage;

  private CancelVerifyPollingBinding(@NonNull LinearLayout rootView, @NonNull ImageView pollingCloseButtonImage) {
    this.rootView = rootView;
    this.pollingCloseButtonImage = pollingCloseButtonImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelVerifyPollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelVerifyPollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the branch below adds the root when attachToParent
    // is true, and a null parent there throws.
    View root = inflater.inflate(R.layout.cancel_verify_polling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelVerifyPollingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.polling_close_button_image;
      ImageView pollingCloseButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (pollingCloseButtonImage == null) {
        break missingId;
      }

      // The root cast is not checked until this point, so a non-LinearLayout root throws
      // ClassCastException only after the image is found.
      return new CancelVerifyPollingBinding((LinearLayout) rootView, pollingCloseButtonImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
