/*
 * Wraps a LinearLayout layout that holds one ImageView. The inflate overloads build the tree and
 * pass it to bind, which finds page_gif by ID and stores it with the root. An absent page_gif ends
 * in a NullPointerException that names the ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for ble_device_connect_layout: the animation shown while the phone connects to the device over Bluetooth.
 */
public final class BleDeviceConnectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pageGif;

  private BleDeviceConnectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView pageGif) {
    this.rootView = rootView;
    this.pageGif = pageGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ble_device_connect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceConnectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_gif;
      ImageView pageGif = ViewBindings.findChildViewById(rootView, id);
      if (pageGif == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new BleDeviceConnectLayoutBinding((LinearLayout) rootView, pageGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
