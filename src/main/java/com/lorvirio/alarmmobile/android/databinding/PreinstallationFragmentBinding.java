/*
 * Binds the preinstallation_fragment layout, holding the ViewPager2 of pre-installation steps and
 * the TabLayout used as its page indicator. The inflate overloads produce the tree, and bind looks
 * up both views by ID, pager first, so if both are missing the exception names the pager. This
 * class only holds references. It does not give the pager an adapter and does not connect the
 * TabLayout to it.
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
 * Binding for preinstallation_fragment: the pager of pre-installation steps and its page indicator.
 */
public final class PreinstallationFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 preInstallStepsViewPager;

  @NonNull
  public final TabLayout pageIndicatorLayout;

  private PreinstallationFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 preInstallStepsViewPager, @NonNull TabLayout pageIndicatorLayout) {
    this.rootView = rootView;
    this.preInstallStepsViewPager = preInstallStepsViewPager;
    this.pageIndicatorLayout = pageIndicatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreinstallationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned tree has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreinstallationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToRoot false the inflater returns the
    // layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.preinstallation_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreinstallationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pre_install_steps_view_pager;
      ViewPager2 preInstallStepsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (preInstallStepsViewPager == null) {
        break missingId;
      }

      id = R.id.page_indicator_layout;
      TabLayout pageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new PreinstallationFragmentBinding((LinearLayout) rootView, preInstallStepsViewPager, pageIndicatorLayout);
    }
    // Suppose the pager is found and the indicator is not: id still holds
    // R.id.page_indicator_layout, and that full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
