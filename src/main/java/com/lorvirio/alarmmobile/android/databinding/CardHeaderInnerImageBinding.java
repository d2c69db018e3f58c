/*
 * Gives typed access to the card_header_inner_image layout, whose root is one ImageView. Callers
 * inflate it through either inflate method, or hand an existing view to bind. Both getRoot and
 * cardHeaderInnerImage then refer to the same ImageView.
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

public final class CardHeaderInnerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cardHeaderInnerImage;

  private CardHeaderInnerImageBinding(@NonNull ImageView rootView, @NonNull ImageView cardHeaderInnerImage) {
    this.rootView = rootView;
    this.cardHeaderInnerImage = cardHeaderInnerImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderInnerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root has no layout parameters from a
    // parent and is not placed in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderInnerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_header_inner_image, parent, false);
    // Attaching only after inflating keeps bind working on the layout's own root and not on
    // parent; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderInnerImageBinding bind(@NonNull View rootView) {
    // The layout holds nothing but this ImageView, so the field and the root are one object, cast
    // once for each.
    ImageView cardHeaderInnerImage = (ImageView) rootView;

    return new CardHeaderInnerImageBinding((ImageView) rootView, cardHeaderInnerImage);
  }
}
