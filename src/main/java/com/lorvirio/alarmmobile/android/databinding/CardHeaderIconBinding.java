/*
 * Wraps the card_header_icon layout, whose root is a single ImageView, in a typed binding. Both
 * inflate methods end in bind, and bind can also be given a view that is already inflated. The
 * result exposes that one ImageView twice, as getRoot and as cardHeaderIcon.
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

public final class CardHeaderIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cardHeaderIcon;

  private CardHeaderIconBinding(@NonNull ImageView rootView, @NonNull ImageView cardHeaderIcon) {
    this.rootView = rootView;
    this.cardHeaderIcon = cardHeaderIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets the parent's layout parameters
    // without being added; the add happens below, only on request.
    View root = inflater.inflate(R.layout.card_header_icon, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderIconBinding bind(@NonNull View rootView) {
    // The icon is the root itself, so no child lookup is needed; a root of any other type fails
    // with a ClassCastException.
    ImageView cardHeaderIcon = (ImageView) rootView;

    return new CardHeaderIconBinding((ImageView) rootView, cardHeaderIcon);
  }
}
