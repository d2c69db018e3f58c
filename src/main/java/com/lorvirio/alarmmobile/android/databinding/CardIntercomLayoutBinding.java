/*
 * Binds a FrameLayout root containing three included layouts and exposes each one as its own
 * binding object instead of a raw view. bind finds each included root by id and at once passes it
 * to the matching binding's bind, so every nested layout is resolved before the next id is
 * searched. A missing included root throws here with its id. A failure inside a nested bind
 * propagates out of that call, since nothing here catches it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CardIntercomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardDeviceContainerFragmentBinding connectedLayout;

  @NonNull
  public final CardIntercomLoadingLayoutBinding connectingLayout;

  @NonNull
  public final CardIntercomNotConnectedLayoutBinding notConnectedLayout;

  private CardIntercomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardDeviceContainerFragmentBinding connectedLayout,
      @NonNull CardIntercomLoadingLayoutBinding connectingLayout,
      @NonNull CardIntercomNotConnectedLayoutBinding notConnectedLayout) {
    this.rootView = rootView;
    this.connectedLayout = connectedLayout;
    this.connectingLayout = connectingLayout;
    this.notConnectedLayout = notConnectedLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIntercomLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.connected_layout;
      // This is looked up as a plain View because only the nested binding needs its concrete type.
      View connectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectedLayout == null) {
        break missingId;
      }
      // This runs before connecting_layout is searched, so an error raised by this nested bind
      // surfaces even when later included layouts are also missing.
      CardDeviceContainerFragmentBinding binding_connectedLayout = CardDeviceContainerFragmentBinding.bind(connectedLayout);

      id = R.id.connecting_layout;
      View connectingLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectingLayout == null) {
        break missingId;
      }
      // CardIntercomLoadingLayoutBinding.bind casts this view to LinearLayout and requires a
      // loading_indicator child, throwing otherwise.
      CardIntercomLoadingLayoutBinding binding_connectingLayout = CardIntercomLoadingLayoutBinding.bind(connectingLayout);

      id = R.id.not_connected_layout;
      View notConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notConnectedLayout == null) {
        break missingId;
      }
      CardIntercomNotConnectedLayoutBinding binding_notConnectedLayout = CardIntercomNotConnectedLayoutBinding.bind(notConnectedLayout);

      return new CardIntercomLayoutBinding((FrameLayout) rootView, binding_connectedLayout,
          binding_connectingLayout, binding_notConnectedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
