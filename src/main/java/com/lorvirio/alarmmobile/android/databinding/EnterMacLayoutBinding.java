/*
 * Binds enter_mac_layout to an EditText and an ImageView under a LinearLayout root. inflate
 * creates the views, and bind checks that both ids are present before wrapping them, otherwise
 * throwing with the missing id's resource name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for enter_mac_layout: the MAC address field and the button that scans its barcode.
 */
public final class EnterMacLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnterMac;

  @NonNull
  public final ImageView ivEnterMacBarcode;

  private EnterMacLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etEnterMac, @NonNull ImageView ivEnterMacBarcode) {
    this.rootView = rootView;
    this.etEnterMac = etEnterMac;
    this.ivEnterMacBarcode = ivEnterMacBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterMacLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterMacLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at this layout's own root even when a
    // parent is given; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.enter_mac_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterMacLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_enter_mac;
      EditText etEnterMac = ViewBindings.findChildViewById(rootView, id);
      if (etEnterMac == null) {
        break missingId;
      }

      // Reached only after et_enter_mac was found. If iv_enter_mac_barcode is then missing, id
      // holds this id and the message names it.
      id = R.id.iv_enter_mac_barcode;
      ImageView ivEnterMacBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterMacBarcode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // rather than the missing-id error.
      return new EnterMacLayoutBinding((LinearLayout) rootView, etEnterMac, ivEnterMacBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
