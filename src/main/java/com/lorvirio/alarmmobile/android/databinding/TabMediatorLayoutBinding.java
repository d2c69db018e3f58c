/*
 * Inflates or binds a ConstraintLayout holding a TabLayout and two RtlImageView buttons. inflate
 * delegates to bind, which finds all three children by id or throws a NullPointerException naming
 * the first one that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.core.view.RtlImageView;
import com.google.android.material.tabs.TabLayout;

public final class TabMediatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout deviceItemIndicatorLayout;

  @NonNull
  public final RtlImageView nextPageButton;

  @NonNull
  public final RtlImageView previousPageButton;

  /**
   * The constructor is private, so it is reached only from bind, after all three lookups have
   * succeeded.
   */
  private TabMediatorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout deviceItemIndicatorLayout, @NonNull RtlImageView nextPageButton,
      @NonNull RtlImageView previousPageButton) {
    this.rootView = rootView;
    this.deviceItemIndicatorLayout = deviceItemIndicatorLayout;
    this.nextPageButton = nextPageButton;
    this.previousPageButton = previousPageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMediatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is this layout's ConstraintLayout, and the
    // parent only shapes its layout params. attachToParent adds the view manually afterward, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_mediator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMediatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the view that was not found.
    missingId: {
      id = R.id.device_item_indicator_layout;
      TabLayout deviceItemIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.next_page_button;
      RtlImageView nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      id = R.id.previous_page_button;
      RtlImageView previousPageButton = ViewBindings.findChildViewById(rootView, id);
      if (previousPageButton == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException.
      return new TabMediatorLayoutBinding((ConstraintLayout) rootView, deviceItemIndicatorLayout,
          nextPageButton, previousPageButton);
    }
    // For example, a missing previous_page_button leaves id at R.id.previous_page_button, and the
    // message then names it in the form package:id/previous_page_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
