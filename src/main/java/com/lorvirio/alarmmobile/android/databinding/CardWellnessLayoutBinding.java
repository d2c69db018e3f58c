/*
 * Resolves the two LinearLayout sections of card_wellness_layout, last activity and activity
 * average, into typed fields. Inflation ends in bind, which checks the sections in order. bind
 * returns a binding only when both exist, and otherwise throws naming the first absent one.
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

/**
 * A view binding for the card_wellness_layout layout file.
 */
public final class CardWellnessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container section found by R.id.card_wellness_last_activity; its contents are not bound
   * here.
   */
  @NonNull
  public final LinearLayout cardWellnessLastActivity;

  /**
   * Another container section, found by R.id.card_wellness_activity_average and resolved only
   * after the last-activity section.
   */
  @NonNull
  public final LinearLayout cardWellnessActivityAverage;

  private CardWellnessLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardWellnessLastActivity, @NonNull LinearLayout cardWellnessActivityAverage) {
    this.rootView = rootView;
    this.cardWellnessLastActivity = cardWellnessLastActivity;
    this.cardWellnessActivityAverage = cardWellnessActivityAverage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWellnessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWellnessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view; attaching is handled separately below so
    // bind never receives parent.
    View root = inflater.inflate(R.layout.card_wellness_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWellnessLayoutBinding bind(@NonNull View rootView) {
    // Unlike the sibling bindings, this ID is set only on the failure branches just before each
    // break. Java accepts reading it at the throw because every path reaching that line assigns it
    // first.
    int nullViewId;
    missingId: {
      LinearLayout cardWellnessLastActivity = ViewBindings.findChildViewById(rootView, R.id.card_wellness_last_activity);
      if (cardWellnessLastActivity == null) {
        nullViewId = R.id.card_wellness_last_activity;
        break missingId;
      }

      // Looked up only if the last-activity section exists, so a layout lacking both reports
      // card_wellness_last_activity.
      LinearLayout cardWellnessActivityAverage = ViewBindings.findChildViewById(rootView, R.id.card_wellness_activity_average);
      if (cardWellnessActivityAverage == null) {
        nullViewId = R.id.card_wellness_activity_average;
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // both sections were found.
      return new CardWellnessLayoutBinding((LinearLayout) rootView, cardWellnessLastActivity, cardWellnessActivityAverage);
    }
    // The numeric ID becomes a readable package:id/name string so the failure names the absent
    // section.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
