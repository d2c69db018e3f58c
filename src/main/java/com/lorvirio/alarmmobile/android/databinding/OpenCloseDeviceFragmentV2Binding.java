/*
 * Wraps open_close_device_fragment_v2, a FrameLayout root that holds a no-device text view and an
 * included layout with its own binding. Both inflate methods end in bind. bind finds the text
 * view, then the include's root view, and hands that view to
 * OpenCloseDeviceConnectedLayoutBinding.bind, so the nested views are resolved in the same call. A
 * missing view makes bind throw rather than return a partly filled holder.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the open/close device screen: the text shown when there is no device, and
 * the included layout with the device list and the command buttons.
 */
public final class OpenCloseDeviceFragmentV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noDeviceFoundText;

  /**
   * Holds the binding of the included layout, not its root View.
   */
  @NonNull
  public final OpenCloseDeviceConnectedLayoutBinding openCloseDeviceConnectedLayout;

  private OpenCloseDeviceFragmentV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView noDeviceFoundText,
      @NonNull OpenCloseDeviceConnectedLayoutBinding openCloseDeviceConnectedLayout) {
    this.rootView = rootView;
    this.noDeviceFoundText = noDeviceFoundText;
    this.openCloseDeviceConnectedLayout = openCloseDeviceConnectedLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenCloseDeviceFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenCloseDeviceFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.open_close_device_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenCloseDeviceFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    // The views are checked in this order. The first one missing ends the block, and id still
    // holds its value.
    missingId: {
      id = R.id.no_device_found_text;
      TextView noDeviceFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceFoundText == null) {
        break missingId;
      }

      id = R.id.open_close_device_connected_layout;
      // Only the include's root is looked up here. The field keeps the binding built from it, not
      // the View. Anything the nested bind throws leaves this method unchanged.
      View openCloseDeviceConnectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (openCloseDeviceConnectedLayout == null) {
        break missingId;
      }
      OpenCloseDeviceConnectedLayoutBinding binding_openCloseDeviceConnectedLayout = OpenCloseDeviceConnectedLayoutBinding.bind(openCloseDeviceConnectedLayout);

      return new OpenCloseDeviceFragmentV2Binding((FrameLayout) rootView, noDeviceFoundText,
          binding_openCloseDeviceConnectedLayout);
    }
    // getResourceName turns the int id into its "package:type/entry" name. A missing
    // no_device_found_text, for example, gives a message ending in "id/no_device_found_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
