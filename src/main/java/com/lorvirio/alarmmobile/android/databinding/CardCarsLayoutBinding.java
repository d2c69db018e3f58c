/*
 * Binds the cars card: a header container, a ViewPager2 of car pages and a TabMediatorLayout
 * indicator beneath one LinearLayout root. inflate builds the tree and calls bind, which resolves
 * the three children in a fixed order. The first one not found ends binding with a
 * NullPointerException naming its id, so a returned binding holds three non-null views. Pairing
 * the pager with the indicator is left to callers.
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
import androidx.viewpager2.widget.ViewPager2;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.TabMediatorLayout;

public final class CardCarsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardHeaderTroubleContainer;

  @NonNull
  public final ViewPager2 cardCarsPager;

  /**
   * Custom layout from the app's view package, found by id like the standard views.
   */
  @NonNull
  public final TabMediatorLayout cardCarsPageIndicatorLayout;

  private CardCarsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardHeaderTroubleContainer, @NonNull ViewPager2 cardCarsPager, @NonNull TabMediatorLayout cardCarsPageIndicatorLayout) {
    this.rootView = rootView;
    this.cardHeaderTroubleContainer = cardHeaderTroubleContainer;
    this.cardCarsPager = cardCarsPager;
    this.cardCarsPageIndicatorLayout = cardCarsPageIndicatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCarsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only helps build layout params; the add is done
    // manually below.
    View root = inflater.inflate(R.layout.card_cars_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCarsLayoutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; a break leaves it on the view that was not found.
    int id;
    missingId: {
      // Lookups run header, then pager, then indicator, so with several absent views only the
      // earliest in this order is reported.
      id = R.id.card_header_trouble_container;
      LinearLayout cardHeaderTroubleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderTroubleContainer == null) {
        break missingId;
      }

      id = R.id.card_cars_pager;
      ViewPager2 cardCarsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardCarsPager == null) {
        break missingId;
      }

      id = R.id.card_cars_page_indicator_layout;
      TabMediatorLayout cardCarsPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardCarsPageIndicatorLayout == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; another root type throws ClassCastException.
      return new CardCarsLayoutBinding((LinearLayout) rootView, cardHeaderTroubleContainer, cardCarsPager, cardCarsPageIndicatorLayout);
    }
    // Reached only through a break; getResourceName gives the readable id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
