/*
 * Holds typed references to the children of an already inflated layout with a ConstraintLayout
 * root. There is no inflate method, so a caller inflates the layout itself and passes the root to
 * bind. bind looks up each required child by id in a fixed order. It either returns a binding with
 * every field set or throws a NullPointerException naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmRTLViewPager;
import com.lorvirio.alarmmobile.android.view.PagingTabLayout;
import com.lorvirio.alarmmobile.android.view.ViewPagerIconsLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SolarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerIconsLayout dotsLayout;

  @NonNull
  public final PagingTabLayout slidingTabs;

  @NonNull
  public final AlarmTextView solarNoSolarFoundText;

  /**
   * Declared as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View tabsDivider;

  @NonNull
  public final AlarmRTLViewPager viewPager;

  private SolarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerIconsLayout dotsLayout, @NonNull PagingTabLayout slidingTabs,
      @NonNull AlarmTextView solarNoSolarFoundText, @NonNull View tabsDivider,
      @NonNull AlarmRTLViewPager viewPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.slidingTabs = slidingTabs;
    this.solarNoSolarFoundText = solarNoSolarFoundText;
    this.tabsDivider = tabsDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // id is set before each lookup so the failure path below can name exactly the absent view;
      // if sliding_tabs is missing, dotsLayout still succeeds, the break happens at sliding_tabs
      // and the later ids are never checked.
      id = R.id.dotsLayout;
      ViewPagerIconsLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      PagingTabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.solar_no_solar_found_text;
      AlarmTextView solarNoSolarFoundText = ViewBindings.findChildViewById(rootView, id);
      if (solarNoSolarFoundText == null) {
        break missingId;
      }

      id = R.id.tabs_divider;
      View tabsDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabsDivider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AlarmRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SolarFragmentBinding((ConstraintLayout) rootView, dotsLayout, slidingTabs,
          solarNoSolarFoundText, tabsDivider, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
