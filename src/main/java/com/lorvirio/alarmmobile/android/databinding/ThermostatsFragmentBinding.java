/*
 * Binds thermostats_fragment, a LinearLayout root holding a ViewPager, a page-indicator row and a
 * text shown when no thermostats are found. inflate creates the tree detached, optionally adds it
 * to the parent, then bind resolves the three children by id in order and throws on the first gap.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorvirio.alarmmobile.android.R;

public final class ThermostatsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager thermostatsPager;

  @NonNull
  public final LinearLayout thermostatsPageIndicatorLayout;

  @NonNull
  public final TextView thermostatsNoThermostatsFoundText;

  private ThermostatsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ViewPager thermostatsPager, @NonNull LinearLayout thermostatsPageIndicatorLayout, @NonNull TextView thermostatsNoThermostatsFoundText) {
    this.rootView = rootView;
    this.thermostatsPager = thermostatsPager;
    this.thermostatsPageIndicatorLayout = thermostatsPageIndicatorLayout;
    this.thermostatsNoThermostatsFoundText = thermostatsNoThermostatsFoundText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes the root's layout params without attaching it. attachToParent
    // then triggers an explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.thermostats_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thermostats_pager;
      // findChildViewById searches the views under rootView, so the pager may sit below the root
      // but the root itself does not count as a match.
      ViewPager thermostatsPager = ViewBindings.findChildViewById(rootView, id);
      if (thermostatsPager == null) {
        break missingId;
      }

      id = R.id.thermostats_page_indicator_layout;
      LinearLayout thermostatsPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (thermostatsPageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.thermostats_no_thermostats_found_text;
      TextView thermostatsNoThermostatsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (thermostatsNoThermostatsFoundText == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views.
      return new ThermostatsFragmentBinding((LinearLayout) rootView, thermostatsPager, thermostatsPageIndicatorLayout, thermostatsNoThermostatsFoundText);
    }
    // With the pager missing, id still holds thermostats_pager, so the message names it even if
    // the other two are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
