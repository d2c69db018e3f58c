/*
 * Binds the drones card: a ViewPager2 of drone pages and a TabMediatorLayout indicator inside one
 * LinearLayout root. inflate creates the tree from the layout resource and calls bind, which finds
 * the pager and then the indicator. If either is absent, bind throws a NullPointerException naming
 * that id, so a returned binding always holds both views. Linking the pager to the indicator is
 * left to callers.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the views of the card_drones_layout layout.
 */
public final class CardDronesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required; bind fails if no ViewPager2 has this id.
   */
  @NonNull
  public final ViewPager2 cardDronePager;

  /**
   * Custom indicator layout from the app's view package, looked up like the standard views.
   */
  @NonNull
  public final TabMediatorLayout cardDronePageIndicator;

  private CardDronesLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 cardDronePager, @NonNull TabMediatorLayout cardDronePageIndicator) {
    this.rootView = rootView;
    this.cardDronePager = cardDronePager;
    this.cardDronePageIndicator = cardDronePageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDronesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDronesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only lends layout params.
    View root = inflater.inflate(R.layout.card_drones_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDronesLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a break leaves the failing one in place.
    int id;
    missingId: {
      id = R.id.card_drone_pager;
      ViewPager2 cardDronePager = ViewBindings.findChildViewById(rootView, id);
      if (cardDronePager == null) {
        break missingId;
      }

      // Checked after the pager, so it is reported only when the pager was found.
      id = R.id.card_drone_page_indicator;
      TabMediatorLayout cardDronePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardDronePageIndicator == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException otherwise.
      return new CardDronesLayoutBinding((LinearLayout) rootView, cardDronePager, cardDronePageIndicator);
    }
    // Runs only after a break; the message carries the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
