/*
 * Binds the device container card, whose indicator layout and ViewPager2 are both optional.
 * inflate builds the tree and calls bind, which looks up both children but never throws when they
 * are absent: the matching fields are simply null. Callers must null-check
 * deviceItemIndicatorLayout and deviceItemPager before use.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;

public final class CardDeviceContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout holds no view with this id.
   */
  @Nullable
  public final LinearLayout deviceItemIndicatorLayout;

  @Nullable
  public final ViewPager2 deviceItemPager;

  private CardDeviceContainerFragmentBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout deviceItemIndicatorLayout, @Nullable ViewPager2 deviceItemPager) {
    this.rootView = rootView;
    this.deviceItemIndicatorLayout = deviceItemIndicatorLayout;
    this.deviceItemPager = deviceItemPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDeviceContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDeviceContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, since attachToRoot is false.
    View root = inflater.inflate(R.layout.card_device_container_fragment, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDeviceContainerFragmentBinding bind(@NonNull View rootView) {
    // No null check follows, unlike the required-view bindings; an absent view leaves the field
    // null.
    LinearLayout deviceItemIndicatorLayout = ViewBindings.findChildViewById(rootView, R.id.device_item_indicator_layout);

    ViewPager2 deviceItemPager = ViewBindings.findChildViewById(rootView, R.id.device_item_pager);

    // Only the root cast can fail here, when the root is not a LinearLayout.
    return new CardDeviceContainerFragmentBinding((LinearLayout) rootView, deviceItemIndicatorLayout, deviceItemPager);
  }
}
