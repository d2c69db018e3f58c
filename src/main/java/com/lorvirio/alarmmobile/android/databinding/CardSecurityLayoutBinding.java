/*
 * Holds typed references to the security card's page indicator, ViewPager2 and smart arming icon,
 * found under a LinearLayout root that callers inflate themselves. bind checks the three ids in
 * that order and returns only when all of them exist. Otherwise it throws a NullPointerException
 * with the resource name of the first missing id.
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
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class CardSecurityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabMediatorLayout cardSecurityPageIndicatorLayout;

  @NonNull
  public final ViewPager2 cardSecurityPager;

  /**
   * Typed as RtlImageView, so the view under smart_arming_icon must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RtlImageView smartArmingIcon;

  private CardSecurityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabMediatorLayout cardSecurityPageIndicatorLayout,
      @NonNull ViewPager2 cardSecurityPager, @NonNull RtlImageView smartArmingIcon) {
    this.rootView = rootView;
    this.cardSecurityPageIndicatorLayout = cardSecurityPageIndicatorLayout;
    this.cardSecurityPager = cardSecurityPager;
    this.smartArmingIcon = smartArmingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSecurityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_security_page_indicator_layout;
      TabMediatorLayout cardSecurityPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSecurityPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.card_security_pager;
      ViewPager2 cardSecurityPager = ViewBindings.findChildViewById(rootView, id);
      if (cardSecurityPager == null) {
        break missingId;
      }

      id = R.id.smart_arming_icon;
      RtlImageView smartArmingIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartArmingIcon == null) {
        break missingId;
      }

      // All three views were found; the root cast is the last point where bind can fail.
      return new CardSecurityLayoutBinding((LinearLayout) rootView, cardSecurityPageIndicatorLayout,
          cardSecurityPager, smartArmingIcon);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
