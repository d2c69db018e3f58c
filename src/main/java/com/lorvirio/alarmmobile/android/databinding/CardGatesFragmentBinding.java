/*
 * Gives typed access to a LinearLayout root with a TabMediatorLayout page indicator and a
 * ViewPager2 pager. bind checks the indicator, then the pager, and builds the binding around the
 * cast root only when both exist. A missing child ends in a NullPointerException that names it.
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

public final class CardGatesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabMediatorLayout cardGatePageIndicatorLayout;

  @NonNull
  public final ViewPager2 cardGatePager;

  private CardGatesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabMediatorLayout cardGatePageIndicatorLayout, @NonNull ViewPager2 cardGatePager) {
    this.rootView = rootView;
    this.cardGatePageIndicatorLayout = cardGatePageIndicatorLayout;
    this.cardGatePager = cardGatePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGatesFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order, so if both children are absent only the indicator's id is
    // reported, because the first break leaves the block.
    missingId: {
      id = R.id.card_gate_page_indicator_layout;
      TabMediatorLayout cardGatePageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardGatePageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.card_gate_pager;
      ViewPager2 cardGatePager = ViewBindings.findChildViewById(rootView, id);
      if (cardGatePager == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed; a root that is not a LinearLayout fails
      // the cast here.
      return new CardGatesFragmentBinding((LinearLayout) rootView, cardGatePageIndicatorLayout,
          cardGatePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
