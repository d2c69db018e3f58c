/*
 * Gives typed access to one wifi_list_item_row: two images and an AlarmTextView under a
 * ConstraintLayout root. It has only the three-argument inflate, so callers must name a parent and
 * say whether to attach. bind can also be used on a row view that was inflated elsewhere.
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
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * One row of the scanned Wi-Fi networks list: the network name, a lock shown for secured networks and the signal strength.
 */
public final class WifiListItemRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the row's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView networkSecurityIcon;

  @NonNull
  public final ImageView networkStrengthOverlayImage;

  @NonNull
  public final AlarmTextView wifiNameText;

  private WifiListItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView networkSecurityIcon, @NonNull ImageView networkStrengthOverlayImage, @NonNull AlarmTextView wifiNameText) {
    this.rootView = rootView;
    this.networkSecurityIcon = networkSecurityIcon;
    this.networkStrengthOverlayImage = networkStrengthOverlayImage;
    this.wifiNameText = wifiNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.wifi_list_item_row, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListItemRowBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the message names the first missing view.
    // For example, it names network_strength_overlay_image when only the security icon was found.
    int id;
    missingId: {
      id = R.id.network_security_icon;
      ImageView networkSecurityIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkSecurityIcon == null) {
        break missingId;
      }

      id = R.id.network_strength_overlay_image;
      ImageView networkStrengthOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (networkStrengthOverlayImage == null) {
        break missingId;
      }

      id = R.id.wifi_name_text;
      AlarmTextView wifiNameText = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout; the three children
      // were already checked to be non-null.
      return new WifiListItemRowBinding((ConstraintLayout) rootView, networkSecurityIcon, networkStrengthOverlayImage, wifiNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
