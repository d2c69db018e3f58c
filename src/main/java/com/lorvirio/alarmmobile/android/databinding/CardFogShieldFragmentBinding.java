/*
 * Holds typed references to a LinearLayout root, its TabMediatorLayout page indicator and its
 * ViewPager2 pager. bind looks each child up by id in a fixed order. Only if both children are
 * found does it cast the root and pass all three views to the private constructor, so a built
 * instance never carries a null view.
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

public final class CardFogShieldFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabMediatorLayout cardFogShieldPageIndicatorLayout;

  @NonNull
  public final ViewPager2 cardFogShieldPager;

  private CardFogShieldFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabMediatorLayout cardFogShieldPageIndicatorLayout,
      @NonNull ViewPager2 cardFogShieldPager) {
    this.rootView = rootView;
    this.cardFogShieldPageIndicatorLayout = cardFogShieldPageIndicatorLayout;
    this.cardFogShieldPager = cardFogShieldPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFogShieldFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks to the throw below while id still names that view. For example, if
    // the indicator is found but the pager is not, the message names R.id.card_fog_shield_pager.
    missingId: {
      id = R.id.card_fog_shield_page_indicator_layout;
      TabMediatorLayout cardFogShieldPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardFogShieldPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.card_fog_shield_pager;
      ViewPager2 cardFogShieldPager = ViewBindings.findChildViewById(rootView, id);
      if (cardFogShieldPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new CardFogShieldFragmentBinding((LinearLayout) rootView,
          cardFogShieldPageIndicatorLayout, cardFogShieldPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
