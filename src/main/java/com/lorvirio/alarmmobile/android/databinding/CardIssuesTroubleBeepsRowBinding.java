/*
 * Wraps the card_issues_trouble_beeps_row layout, a LinearLayout root with no child fields of its
 * own. It is built either by the inflate methods or by bind on an existing view;
 * CardIssuesLayoutBinding calls bind for the row it finds under that ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvirio.alarmmobile.android.R;

/**
 * A view binding for the card_issues_trouble_beeps_row layout file.
 */
public final class CardIssuesTroubleBeepsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CardIssuesTroubleBeepsRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIssuesTroubleBeepsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardIssuesTroubleBeepsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards returns the row itself to bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_issues_trouble_beeps_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIssuesTroubleBeepsRowBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null rootView would yield a binding
    // whose getRoot returns null; the check throws with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CardIssuesTroubleBeepsRowBinding((LinearLayout) rootView);
  }
}
