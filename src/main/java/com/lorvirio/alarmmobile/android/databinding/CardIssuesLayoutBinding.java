/*
 * Binds the card_issues_layout layout, whose LinearLayout root holds an inner container, a divider
 * and a trouble-beeps row. Unlike the single-view bindings, none of the children is the root: each
 * is looked up beneath the root by ID. The trouble-beeps row is wrapped in its own
 * CardIssuesTroubleBeepsRowBinding, so callers reach it as a nested binding rather than as a raw
 * view. The first missing child stops binding with a NullPointerException that names it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * A view binding for the card_issues_layout layout file.
 */
public final class CardIssuesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardIssuesRoot;

  @NonNull
  public final View cardDivider;

  /**
   * Holds a nested binding for the included row, built by CardIssuesTroubleBeepsRowBinding.bind.
   */
  @NonNull
  public final CardIssuesTroubleBeepsRowBinding troubleBeepsRow;

  private CardIssuesLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardIssuesRoot, @NonNull View cardDivider, @NonNull CardIssuesTroubleBeepsRowBinding troubleBeepsRow) {
    this.rootView = rootView;
    this.cardIssuesRoot = cardIssuesRoot;
    this.cardDivider = cardDivider;
    this.troubleBeepsRow = troubleBeepsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIssuesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardIssuesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_issues_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIssuesLayoutBinding bind(@NonNull View rootView) {
    int nullViewId;
    missingId: {
      // card_issues_root is searched for below the root and not taken from it, so the root itself
      // must not be the only view carrying that ID.
      LinearLayout cardIssuesRoot = ViewBindings.findChildViewById(rootView, R.id.card_issues_root);
      if (cardIssuesRoot == null) {
        nullViewId = R.id.card_issues_root;
        break missingId;
      }

      View cardDivider = ViewBindings.findChildViewById(rootView, R.id.card_divider);
      if (cardDivider == null) {
        nullViewId = R.id.card_divider;
        break missingId;
      }

      // The row is first fetched as a plain View so that its absence can be reported by ID before
      // any nested binding is built.
      View troubleBeepsRowView = ViewBindings.findChildViewById(rootView, R.id.trouble_beeps_row);
      if (troubleBeepsRowView == null) {
        nullViewId = R.id.trouble_beeps_row;
        break missingId;
      }
      // Runs only after the null check above, so the nested bind's own null check never fires
      // here; a row that is not a LinearLayout throws ClassCastException inside it.
      CardIssuesTroubleBeepsRowBinding troubleBeepsRow = CardIssuesTroubleBeepsRowBinding.bind(troubleBeepsRowView);

      return new CardIssuesLayoutBinding((LinearLayout) rootView, cardIssuesRoot, cardDivider, troubleBeepsRow);
    }
    // The lookup order, inner container, then divider, then row, decides which ID is named when
    // several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
