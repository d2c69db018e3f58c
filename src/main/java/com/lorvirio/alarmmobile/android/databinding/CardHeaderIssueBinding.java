/*
 * Binds the card_header_issue layout, a lone ImageView, to a typed object. Either inflate method
 * inflates the layout and calls bind, and bind can also take an existing view. The ImageView is
 * then available both as getRoot and as cardHeaderIssue.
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

public final class CardHeaderIssueBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView cardHeaderIssue;

  private CardHeaderIssueBinding(@NonNull ImageView rootView, @NonNull ImageView cardHeaderIssue) {
    this.rootView = rootView;
    this.cardHeaderIssue = cardHeaderIssue;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_header_issue, parent, false);
    // parent cannot be null when this branch runs, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderIssueBinding bind(@NonNull View rootView) {
    // No search by ID is done because the root is the issue image; a root that is not an ImageView
    // throws ClassCastException.
    ImageView cardHeaderIssue = (ImageView) rootView;

    return new CardHeaderIssueBinding((ImageView) rootView, cardHeaderIssue);
  }
}
