/*
 * Gives typed access to the close button, the title, the fragment container and the nested network
 * list of wifi_share_network_container. bind finds the three plain views first. It then finds the
 * wifi_groups view and hands it to WifiShareNetworkLayoutBinding.bind, which in turn binds the
 * guest and primary items. The whole tree is bound in one call or not at all.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds wifi_share_network_container: the share sheet's title bar with its close button, the networks to choose from, and the place a network's QR page opens in.
 */
public final class WifiShareNetworkContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView shareWifiTitle;

  /**
   * Nested binding whose root is the wifi_groups view; it gives access to the guest and primary
   * items.
   */
  @NonNull
  public final WifiShareNetworkLayoutBinding wifiGroups;

  private WifiShareNetworkContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull FrameLayout fragmentContainer,
      @NonNull TextView shareWifiTitle,
      @NonNull WifiShareNetworkLayoutBinding wifiGroups) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.shareWifiTitle = shareWifiTitle;
    this.wifiGroups = wifiGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiShareNetworkContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiShareNetworkContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root; the parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.wifi_share_network_container, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiShareNetworkContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.share_wifi_title;
      TextView shareWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareWifiTitle == null) {
        break missingId;
      }

      id = R.id.wifi_groups;
      // Found as a plain View because its typed access comes from the nested binding below.
      View wifiGroupsView = ViewBindings.findChildViewById(rootView, id);
      if (wifiGroupsView == null) {
        break missingId;
      }
      // A failure inside the nested layout throws from the nested bind, not from this block. The
      // message then names the missing view inside wifi_groups, such as guest_wifi, rather than an
      // id of this layout.
      WifiShareNetworkLayoutBinding wifiGroups = WifiShareNetworkLayoutBinding.bind(wifiGroupsView);

      // Every required view and the nested binding are present here; the cast still requires a
      // LinearLayout root.
      return new WifiShareNetworkContainerBinding((LinearLayout) rootView, closeButton, fragmentContainer, shareWifiTitle, wifiGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
