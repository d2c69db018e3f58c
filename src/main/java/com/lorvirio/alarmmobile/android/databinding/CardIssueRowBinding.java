/*
 * Binds the card_issue_row layout to typed fields, using the same three view fields and lookups as
 * the issue item binding. The root LinearLayout doubles as cardIssueItemAll. bind then finds
 * card_text and card_arrow beneath it. The binding is built only when both children are present;
 * otherwise a NullPointerException names the missing one.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * A view binding for the card_issue_row layout file.
 */
public final class CardIssueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardIssueItemAll;

  @NonNull
  public final AlarmTextView cardText;

  @NonNull
  public final RtlImageView cardArrow;

  private CardIssueRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardIssueItemAll, @NonNull AlarmTextView cardText, @NonNull RtlImageView cardArrow) {
    this.rootView = rootView;
    this.cardIssueItemAll = cardIssueItemAll;
    this.cardText = cardText;
    this.cardArrow = cardArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIssueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardIssueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind always receives this layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.card_issue_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardIssueRowBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Breaking out of this block skips the return and lands on the throw, carrying the failed ID
    // in nullViewId.
    missingId: {
      // The root is cast directly because it is the cardIssueItemAll view; a root that is not a
      // LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout cardIssueItemAll = (LinearLayout) rootView;

      // The lookup is generic, so the assignment casts the found view to AlarmTextView; a view of
      // another type under this ID throws ClassCastException instead of being reported as missing.
      AlarmTextView cardText = ViewBindings.findChildViewById(rootView, R.id.card_text);
      if (cardText == null) {
        nullViewId = R.id.card_text;
        break missingId;
      }

      // Reached only when card_text exists, so a missing card_arrow is reported only after
      // card_text was found.
      RtlImageView cardArrow = ViewBindings.findChildViewById(rootView, R.id.card_arrow);
      if (cardArrow == null) {
        nullViewId = R.id.card_arrow;
        break missingId;
      }

      return new CardIssueRowBinding((LinearLayout) rootView, cardIssueItemAll, cardText, cardArrow);
    }
    // The message names the view by resource name, for example package:id/card_text, not by its
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
