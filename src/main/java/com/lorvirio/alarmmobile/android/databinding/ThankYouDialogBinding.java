/*
 * Inflates or binds thank_you_dialog, a FrameLayout root holding one ImageView. It throws a
 * NullPointerException naming thank_you_dialog_gif when that child is absent.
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

public final class ThankYouDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain ImageView; nothing in this class loads or animates an image into it.
   */
  @NonNull
  public final ImageView thankYouDialogGif;

  private ThankYouDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView thankYouDialogGif) {
    this.rootView = rootView;
    this.thankYouDialogGif = thankYouDialogGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens only through addView when
    // attachToParent is true. In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.thank_you_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thank_you_dialog_gif;
      ImageView thankYouDialogGif = ViewBindings.findChildViewById(rootView, id);
      if (thankYouDialogGif == null) {
        break missingId;
      }

      return new ThankYouDialogBinding((FrameLayout) rootView, thankYouDialogGif);
    }
    // With only one lookup in the block, the name in this message is always that of
    // thank_you_dialog_gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
