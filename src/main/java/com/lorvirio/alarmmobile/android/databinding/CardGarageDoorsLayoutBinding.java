/*
 * Wraps a LinearLayout root together with the TabMediatorLayout page indicator and ViewPager2
 * pager found beneath it. The constructor is private, so the static bind method is the way to
 * build an instance. bind resolves the indicator first, then the pager, and throws on the first
 * one it cannot find, so both public fields are always set.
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

public final class CardGarageDoorsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabMediatorLayout cardGarageDoorsPageIndicatorLayout;

  @NonNull
  public final ViewPager2 cardGarageDoorsPager;

  private CardGarageDoorsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabMediatorLayout cardGarageDoorsPageIndicatorLayout,
      @NonNull ViewPager2 cardGarageDoorsPager) {
    this.rootView = rootView;
    this.cardGarageDoorsPageIndicatorLayout = cardGarageDoorsPageIndicatorLayout;
    this.cardGarageDoorsPager = cardGarageDoorsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGarageDoorsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id of the first missing
    // child, and the resource name in the message is that view's.
    missingId: {
      id = R.id.card_garage_doors_page_indicator_layout;
      TabMediatorLayout cardGarageDoorsPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardGarageDoorsPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.card_garage_doors_pager;
      ViewPager2 cardGarageDoorsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardGarageDoorsPager == null) {
        break missingId;
      }

      return new CardGarageDoorsLayoutBinding((LinearLayout) rootView,
          cardGarageDoorsPageIndicatorLayout, cardGarageDoorsPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
