/*
 * Holds typed references to the views of the wifi_card_network_group layout, so callers can reach
 * them without repeated lookups. An instance comes from an inflate overload, which inflates the
 * layout and passes its root to bind, or from bind called on a root that is already inflated. bind
 * finds all six required children, and the private constructor only stores them. Every field is
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds wifi_card_network_group: one network's tile with its icon, name, devices online and disabled mark.
 */
public final class WifiCardNetworkGroupBinding implements ViewBinding {
  /**
   * The view the layout inflated to, returned by getRoot. bind casts it to FrameLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView devicesOnline;

  @NonNull
  public final LinearLayout networkCardLayout;

  @NonNull
  public final TextView networkDisabled;

  @NonNull
  public final TextView networkGroup;

  @NonNull
  public final TextView numConnected;

  @NonNull
  public final ImageView wifiIcon;

  private WifiCardNetworkGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView devicesOnline,
      @NonNull LinearLayout networkCardLayout,
      @NonNull TextView networkDisabled,
      @NonNull TextView networkGroup,
      @NonNull TextView numConnected,
      @NonNull ImageView wifiIcon) {
    this.rootView = rootView;
    this.devicesOnline = devicesOnline;
    this.networkCardLayout = networkCardLayout;
    this.networkDisabled = networkDisabled;
    this.networkGroup = networkGroup;
    this.numConnected = numConnected;
    this.wifiIcon = wifiIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiCardNetworkGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiCardNetworkGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout parameters for the root. Passing false makes
    // inflate return the layout's own root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.wifi_card_network_group, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiCardNetworkGroupBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it names the view that was missing.
    // For example, if devices_online is found but network_card_layout is not, the exception names
    // network_card_layout and the later views are never searched.
    int id;
    missingId: {
      id = R.id.devices_online;
      TextView devicesOnline = ViewBindings.findChildViewById(rootView, id);
      if (devicesOnline == null) {
        break missingId;
      }

      id = R.id.network_card_layout;
      LinearLayout networkCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkCardLayout == null) {
        break missingId;
      }

      id = R.id.network_disabled;
      TextView networkDisabled = ViewBindings.findChildViewById(rootView, id);
      if (networkDisabled == null) {
        break missingId;
      }

      id = R.id.network_group;
      TextView networkGroup = ViewBindings.findChildViewById(rootView, id);
      if (networkGroup == null) {
        break missingId;
      }

      id = R.id.num_connected;
      TextView numConnected = ViewBindings.findChildViewById(rootView, id);
      if (numConnected == null) {
        break missingId;
      }

      id = R.id.wifi_icon;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new WifiCardNetworkGroupBinding((FrameLayout) rootView, devicesOnline, networkCardLayout, networkDisabled, networkGroup, numConnected, wifiIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
