/*
 * Binds a list header layout that contains a text view and a progress bar. Only bind is offered,
 * so callers supply a view inflated elsewhere. bind looks up both children by ID, then casts the
 * root to a ConstraintLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class WifiNetworkListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final BrandedProgressBar progressBar;

  private WifiNetworkListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull BrandedProgressBar progressBar) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiNetworkListHeaderBinding bind(@NonNull View rootView) {
    // Lookups run headerText first, then progressBar; the first one missing decides which ID the
    // exception names.
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BrandedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after both children are found, so a root
      // of the wrong type raises ClassCastException only when both children exist.
      return new WifiNetworkListHeaderBinding((ConstraintLayout) rootView, headerText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
