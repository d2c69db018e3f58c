/*
 * Binds the discover_loading_item_layout resource, a MaterialCardView holding one progress bar.
 * inflate builds the card, optionally adds it to a parent, then calls bind. bind finds the
 * progress bar or throws naming its id, and exposes the card as both root and loadingCard.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.google.android.material.card.MaterialCardView;

public final class DiscoverLoadingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BrandedProgressBar discoverProgressBar;

  @NonNull
  public final MaterialCardView loadingCard;

  private DiscoverLoadingItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull BrandedProgressBar discoverProgressBar, @NonNull MaterialCardView loadingCard) {
    this.rootView = rootView;
    this.discoverProgressBar = discoverProgressBar;
    this.loadingCard = loadingCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverLoadingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind gets the card itself; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.discover_loading_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverLoadingItemLayoutBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block; the failure is thrown directly
    // here.
    int id = R.id.discover_progress_bar;
    BrandedProgressBar discoverProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (discoverProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // loadingCard is the card root, the same reference getRoot returns.
    MaterialCardView loadingCard = (MaterialCardView) rootView;

    return new DiscoverLoadingItemLayoutBinding((MaterialCardView) rootView, discoverProgressBar,
        loadingCard);
  }
}
