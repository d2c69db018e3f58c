package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

/**
 * Binding for the intercom card's connecting state: a LinearLayout root holding one
 * BrandedProgressBar.
 */
public final class CardIntercomLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandedProgressBar loadingIndicator;

  private CardIntercomLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BrandedProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIntercomLoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      // With a single lookup, the error can only ever name loading_indicator.
      BrandedProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new CardIntercomLoadingLayoutBinding((LinearLayout) rootView, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
