/*
 * Holds typed references to the locks card's page indicator and ViewPager2, taken from an already
 * inflated LinearLayout root. bind looks up the indicator first and then the pager, so if both are
 * absent the exception names the indicator. Once bind returns, both fields are non-null.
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

public final class CardLocksFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabMediatorLayout cardLocksPageIndicatorLayout;

  @NonNull
  public final ViewPager2 cardLocksPager;

  private CardLocksFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabMediatorLayout cardLocksPageIndicatorLayout,
      @NonNull ViewPager2 cardLocksPager) {
    this.rootView = rootView;
    this.cardLocksPageIndicatorLayout = cardLocksPageIndicatorLayout;
    this.cardLocksPager = cardLocksPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout whose descendants include both ids; a root of another type
   * throws ClassCastException at the constructor call.
   */
  @NonNull
  public static CardLocksFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_locks_page_indicator_layout;
      TabMediatorLayout cardLocksPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLocksPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.card_locks_pager;
      ViewPager2 cardLocksPager = ViewBindings.findChildViewById(rootView, id);
      if (cardLocksPager == null) {
        break missingId;
      }

      return new CardLocksFragmentBinding((LinearLayout) rootView, cardLocksPageIndicatorLayout,
          cardLocksPager);
    }
    // Only reached through a break, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
