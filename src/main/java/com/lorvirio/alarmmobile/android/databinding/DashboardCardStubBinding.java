/*
 * Binds a dashboard card whose root is a MaterialCardView, keeping its container, its frame layout
 * and two nested bindings for the header and content parts. inflate builds the layout and
 * delegates to bind. bind looks up each required child in order, hands the header and content
 * views to their own bind methods, and throws naming the first id that is missing. Because the
 * nested binds run inside this chain, a failure inside one of them surfaces before later ids such
 * as card_frame_layout are checked.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.google.android.material.card.MaterialCardView;

public final class DashboardCardStubBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final DashboardCardContentBinding cardFragmentParentContainer;

  @NonNull
  public final FrameLayout cardFrameLayout;

  /**
   * Wraps the view with id card_main_layer; DashboardCardHeaderBinding.bind casts that view to
   * LinearLayout, so it must be one, and the header's own cardMainLayer field is that same view.
   */
  @NonNull
  public final DashboardCardHeaderBinding cardMainLayer;

  private DashboardCardStubBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout cardContainer,
      @NonNull DashboardCardContentBinding cardFragmentParentContainer,
      @NonNull FrameLayout cardFrameLayout, @NonNull DashboardCardHeaderBinding cardMainLayer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardFragmentParentContainer = cardFragmentParentContainer;
    this.cardFrameLayout = cardFrameLayout;
    this.cardMainLayer = cardMainLayer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while
    // inflate returns the card itself; attaching is then done by hand below. Passing true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dashboard_card_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_fragment_parent_container;
      View cardFragmentParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFragmentParentContainer == null) {
        break missingId;
      }
      DashboardCardContentBinding binding_cardFragmentParentContainer = DashboardCardContentBinding.bind(cardFragmentParentContainer);

      id = R.id.card_frame_layout;
      FrameLayout cardFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardFrameLayout == null) {
        break missingId;
      }

      id = R.id.card_main_layer;
      View cardMainLayer = ViewBindings.findChildViewById(rootView, id);
      if (cardMainLayer == null) {
        break missingId;
      }
      DashboardCardHeaderBinding binding_cardMainLayer = DashboardCardHeaderBinding.bind(cardMainLayer);

      return new DashboardCardStubBinding((MaterialCardView) rootView, cardContainer,
          binding_cardFragmentParentContainer, cardFrameLayout, binding_cardMainLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
