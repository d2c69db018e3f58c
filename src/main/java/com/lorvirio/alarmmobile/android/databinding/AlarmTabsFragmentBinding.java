/*
 * Binds alarm_tabs_fragment, a LinearLayout root with a TabLayout and a ViewPager2 found by id.
 * inflate creates the tree and delegates to bind. bind runs both lookups inside a labelled block:
 * success returns from within the block, and either failure breaks out to one shared throw. The
 * variable id always holds the id that was being tried when the break happened.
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
 * Holds the views of the alarm_tabs_fragment layout: the tab strip and the pager under it.
 */
public final class AlarmTabsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private AlarmTabsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout slidingTabLayout, @NonNull ViewPager2 viewPager) {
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
  public static AlarmTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView runs just for a true flag, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.alarm_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTabsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The label exists only as a break target, so reaching the code after the block means a lookup
    // failed.
    missingId: {
      id = R.id.sliding_tab_layout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      // id is reassigned before each lookup. For example, if sliding_tab_layout is found but
      // view_pager is not, id equals R.id.view_pager at the break, and the message names
      // view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AlarmTabsFragmentBinding((LinearLayout) rootView, slidingTabLayout, viewPager);
    }
    // Resolves the failing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
