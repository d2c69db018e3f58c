/*
 * Binds the wellness_fragment_base layout, a TabLayout and a ViewPager2 under a LinearLayout root.
 * inflate creates the tree and calls bind, which returns the root and the two views, or throws
 * naming the first missing id. Nothing here connects the tabs to the pager; that is left to the
 * code using the binding.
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

import com.google.android.material.tabs.TabLayout;
import com.lorvirio.alarmmobile.android.R;

/**
 * A view binding for the wellness_fragment_base layout file.
 */
public final class WellnessFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private WellnessFragmentBaseBinding(@NonNull LinearLayout rootView, @NonNull TabLayout slidingTabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellness_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessFragmentBaseBinding bind(@NonNull View rootView) {
    // Assigned only where a lookup fails, and each break follows such an assignment, so the read
    // at the throw is definitely assigned.
    int nullViewId;
    missingId: {
      // sliding_tab_layout is checked before view_pager, so if both are absent the message names
      // sliding_tab_layout.
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, R.id.sliding_tab_layout);
      if (slidingTabLayout == null) {
        nullViewId = R.id.sliding_tab_layout;
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        nullViewId = R.id.view_pager;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new WellnessFragmentBaseBinding((LinearLayout) rootView, slidingTabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
