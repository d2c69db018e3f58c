/*
 * Wraps the manage-subscription card layout in a holder with typed references to its LinearLayout
 * root, its text view and its ActionButton. inflate builds the view tree from
 * noonlight_card_manage_subscription_view and passes the root to bind. bind looks up each required
 * child by id and constructs the holder. Callers that already have the inflated view can call bind
 * directly. The root is stored twice, as rootView and as noonlightCard, so both fields reference
 * one object.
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
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightCardManageSubscriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton manageSubscriptionButton;

  @NonNull
  public final LinearLayout noonlightCard;

  @NonNull
  public final AlarmTextView noonlightCardText;

  private NoonlightCardManageSubscriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton manageSubscriptionButton, @NonNull LinearLayout noonlightCard,
      @NonNull AlarmTextView noonlightCardText) {
    this.rootView = rootView;
    this.manageSubscriptionButton = manageSubscriptionButton;
    this.noonlightCard = noonlightCard;
    this.noonlightCardText = noonlightCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardManageSubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false
    // defers attaching to the next line. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.noonlight_card_manage_subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardManageSubscriptionViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.manage_subscription_button;
      ActionButton manageSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionButton == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView and never rootView itself, so
      // the card, which is the layout root, is taken by a cast rather than by lookup. A root that
      // is not a LinearLayout throws ClassCastException here, after the button check.
      LinearLayout noonlightCard = (LinearLayout) rootView;

      id = R.id.noonlight_card_text;
      AlarmTextView noonlightCardText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardText == null) {
        break missingId;
      }

      return new NoonlightCardManageSubscriptionViewBinding((LinearLayout) rootView,
          manageSubscriptionButton, noonlightCard, noonlightCardText);
    }
    // getResourceName gives the full package:type/entry name. For example, if only the text view
    // is absent, the message ends in "id/noonlight_card_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
