/*
 * Binds a how-to screen layout: a LinearLayout root with a material TabLayout and a ViewPager2.
 * bind resolves both by id and keeps them in final fields. inflate creates the views and hands the
 * root to bind, while a caller that already has the inflated root calls bind itself.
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

public final class NoonlightHowToUseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout howToTabLayout;

  @NonNull
  public final ViewPager2 howToViewPager;

  private NoonlightHowToUseFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout howToTabLayout, @NonNull ViewPager2 howToViewPager) {
    this.rootView = rootView;
    this.howToTabLayout = howToTabLayout;
    this.howToViewPager = howToViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightHowToUseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightHowToUseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the LinearLayout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.noonlight_how_to_use_fragment, parent, false);
    // Adding to parent happens only after inflation, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightHowToUseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is looked up before the pager. If both are missing, only how_to_tab_layout is
    // reported, since the block exits on the first null.
    missingId: {
      id = R.id.how_to_tab_layout;
      TabLayout howToTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToTabLayout == null) {
        break missingId;
      }

      id = R.id.how_to_view_pager;
      ViewPager2 howToViewPager = ViewBindings.findChildViewById(rootView, id);
      if (howToViewPager == null) {
        break missingId;
      }

      return new NoonlightHowToUseFragmentBinding((LinearLayout) rootView, howToTabLayout, howToViewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
