/*
 * Binds the card_business_activity_analytics_layout layout: a ConstraintLayout root holding a
 * ViewPager2, a LinearLayout, a ProgressBar, an AlarmTextView, an ActionButton and a
 * ConstraintLayout Group. inflate creates the tree and passes it to bind. bind resolves the six
 * ids in order and either constructs the binding or throws, naming the first missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardBusinessActivityAnalyticsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout baaPageIndicatorLayout;

  @NonNull
  public final AlarmTextView baaSupportNotSetUp;

  @NonNull
  public final ActionButton baaSupportNotSetUpButton;

  /**
   * Typed as ViewPager2, so the inferred cast in bind fails if card_baa_pager2 is declared as a
   * different class.
   */
  @NonNull
  public final ViewPager2 cardBaaPager2;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A ConstraintLayout Group is a helper view, so it is found by id like the others and must be
   * present under the root for bind to succeed.
   */
  @NonNull
  public final Group overlayGroup;

  /**
   * Reached only from bind, after each argument has passed its null check, which is what keeps the
   * non-null fields non-null.
   */
  private CardBusinessActivityAnalyticsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout baaPageIndicatorLayout, @NonNull AlarmTextView baaSupportNotSetUp, @NonNull ActionButton baaSupportNotSetUpButton, @NonNull ViewPager2 cardBaaPager2, @NonNull ProgressBar loadingSpinner, @NonNull Group overlayGroup) {
    this.rootView = rootView;
    this.baaPageIndicatorLayout = baaPageIndicatorLayout;
    this.baaSupportNotSetUp = baaSupportNotSetUp;
    this.baaSupportNotSetUpButton = baaSupportNotSetUpButton;
    this.cardBaaPager2 = cardBaaPager2;
    this.loadingSpinner = loadingSpinner;
    this.overlayGroup = overlayGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBusinessActivityAnalyticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBusinessActivityAnalyticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than parent. When
    // attachToParent is true, the root is added to parent afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_business_activity_analytics_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBusinessActivityAnalyticsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baa_page_indicator_layout;
      LinearLayout baaPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (baaPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.baa_support_not_set_up;
      AlarmTextView baaSupportNotSetUp = ViewBindings.findChildViewById(rootView, id);
      if (baaSupportNotSetUp == null) {
        break missingId;
      }

      id = R.id.baa_support_not_set_up_button;
      // The view under baa_support_not_set_up_button must be an ActionButton or a subclass, or the
      // assignment throws ClassCastException.
      ActionButton baaSupportNotSetUpButton = ViewBindings.findChildViewById(rootView, id);
      if (baaSupportNotSetUpButton == null) {
        break missingId;
      }

      id = R.id.card_baa_pager2;
      ViewPager2 cardBaaPager2 = ViewBindings.findChildViewById(rootView, id);
      if (cardBaaPager2 == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.overlay_group;
      Group overlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlayGroup == null) {
        break missingId;
      }

      return new CardBusinessActivityAnalyticsLayoutBinding((ConstraintLayout) rootView, baaPageIndicatorLayout, baaSupportNotSetUp, baaSupportNotSetUpButton, cardBaaPager2, loadingSpinner, overlayGroup);
    }
    // Example: with every id present except overlay_group, five lookups succeed, id is left at
    // R.id.overlay_group, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
