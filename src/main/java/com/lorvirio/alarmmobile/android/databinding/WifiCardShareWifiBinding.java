/*
 * Binds the share Wi-Fi card layout. Both inflate overloads build R.layout.wifi_card_share_wifi
 * and hand it to bind. bind casts the root to a ConstraintLayout, finds the scan icon and share
 * button by ID, and throws naming the first ID not found. The root is exposed twice, through
 * getRoot and as networkCardLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class WifiCardShareWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout networkCardLayout;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final AlarmButton shareNetworkBtn;

  private WifiCardShareWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout networkCardLayout, @NonNull ImageView scanIcon,
      @NonNull AlarmButton shareNetworkBtn) {
    this.rootView = rootView;
    this.networkCardLayout = networkCardLayout;
    this.scanIcon = scanIcon;
    this.shareNetworkBtn = shareNetworkBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for callers with no parent: the layout gets no layout parameters from a parent and is
   * not attached.
   */
  @NonNull
  public static WifiCardShareWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiCardShareWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the card's root; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.wifi_card_share_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiCardShareWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // networkCardLayout is the root itself, so it is cast rather than looked up, and the cast
      // runs before either child is checked.
      ConstraintLayout networkCardLayout = (ConstraintLayout) rootView;

      id = R.id.scan_icon;
      ImageView scanIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.share_network_btn;
      AlarmButton shareNetworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareNetworkBtn == null) {
        break missingId;
      }

      return new WifiCardShareWifiBinding((ConstraintLayout) rootView, networkCardLayout, scanIcon,
          shareNetworkBtn);
    }
    // id holds scan_icon's ID if the first lookup failed, otherwise share_network_btn's, so the
    // message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
