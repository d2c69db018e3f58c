/*
 * Gives typed access to the guest and primary network items of wifi_share_network_layout. bind
 * locates each included item view and at once binds it through WifiShareNetworkItemBinding.bind,
 * so a complete binding carries two nested bindings. WifiShareNetworkContainerBinding.bind reaches
 * this class the same way for its wifi_groups view.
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
 * Binds wifi_share_network_layout: the networks that can be shared, primary and guest.
 */
public final class WifiShareNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding rooted at the guest_wifi view. Its title, description and image belong to that
   * item only.
   */
  @NonNull
  public final WifiShareNetworkItemBinding guestWifi;

  @NonNull
  public final WifiShareNetworkItemBinding primaryWifi;

  private WifiShareNetworkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WifiShareNetworkItemBinding guestWifi,
      @NonNull WifiShareNetworkItemBinding primaryWifi) {
    this.rootView = rootView;
    this.guestWifi = guestWifi;
    this.primaryWifi = primaryWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiShareNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiShareNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root; the parent only sets layout parameters.
    View root = inflater.inflate(R.layout.wifi_share_network_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiShareNetworkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guest_wifi;
      View guestWifiView = ViewBindings.findChildViewById(rootView, id);
      if (guestWifiView == null) {
        break missingId;
      }
      // Runs before primary_wifi is searched. A broken guest item therefore throws from the nested
      // bind, naming for example description, before the primary item is checked.
      WifiShareNetworkItemBinding guestWifi = WifiShareNetworkItemBinding.bind(guestWifiView);

      id = R.id.primary_wifi;
      View primaryWifiView = ViewBindings.findChildViewById(rootView, id);
      if (primaryWifiView == null) {
        break missingId;
      }
      WifiShareNetworkItemBinding primaryWifi = WifiShareNetworkItemBinding.bind(primaryWifiView);

      return new WifiShareNetworkLayoutBinding((LinearLayout) rootView, guestWifi, primaryWifi);
    }
    // Reached only when the guest_wifi or primary_wifi view itself is absent. Views missing inside
    // those items are reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
