/*
 * Binds a card rooted in a LinearLayout that pairs a ViewPager2 with a TabMediatorLayout page
 * indicator. bind looks up the indicator and the pager by id and uses the root itself as
 * cardActionsSetsId. It throws naming the first absent id and otherwise returns an instance whose
 * fields are all non-null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.TabMediatorLayout;

public final class CardActionSetsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabMediatorLayout cardActionSetsPageIndicatorLayout;

  @NonNull
  public final ViewPager2 cardActionSetsPager;

  /**
   * The same object as the root, so getRoot and this field return one instance.
   */
  @NonNull
  public final LinearLayout cardActionsSetsId;

  private CardActionSetsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabMediatorLayout cardActionSetsPageIndicatorLayout,
      @NonNull ViewPager2 cardActionSetsPager, @NonNull LinearLayout cardActionsSetsId) {
    this.rootView = rootView;
    this.cardActionSetsPageIndicatorLayout = cardActionSetsPageIndicatorLayout;
    this.cardActionSetsPager = cardActionSetsPager;
    this.cardActionsSetsId = cardActionsSetsId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The indicator is checked before the pager, so if both are missing, the message names
   * card_action_sets_page_indicator_layout.
   */
  @NonNull
  public static CardActionSetsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.card_action_sets_page_indicator_layout;
      TabMediatorLayout cardActionSetsPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardActionSetsPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.card_action_sets_pager;
      ViewPager2 cardActionSetsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardActionSetsPager == null) {
        break missingId;
      }

      // A cast of the root instead of a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, after both lookups have succeeded.
      LinearLayout cardActionsSetsId = (LinearLayout) rootView;

      return new CardActionSetsLayoutBinding((LinearLayout) rootView,
          cardActionSetsPageIndicatorLayout, cardActionSetsPager, cardActionsSetsId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
