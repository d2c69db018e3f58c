/*
 * Binds cars_fragment, which holds a tab strip, a FrameLayout container, a ViewPager and a
 * placeholder text view under a LinearLayout root. bind resolves the four children in a fixed
 * order and stops at the first one missing. As a result, a returned binding always holds all four,
 * and a failure names exactly one ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views as final fields set once in the private constructor, so instances come only from
 * bind or inflate.
 */
public final class CarsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slidingTabLayout;

  /**
   * carPagerContainer and carPager come from separate lookups from the root, so neither reference
   * depends on the other.
   */
  @NonNull
  public final FrameLayout carPagerContainer;

  @NonNull
  public final ViewPager carPager;

  /**
   * Resolved like the other children, so it is present in the binding whether or not it is
   * currently shown.
   */
  @NonNull
  public final TextView noCarsPlaceholder;

  private CarsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout slidingTabLayout, @NonNull FrameLayout carPagerContainer, @NonNull ViewPager carPager, @NonNull TextView noCarsPlaceholder) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.carPagerContainer = carPagerContainer;
    this.carPager = carPager;
    this.noCarsPlaceholder = noCarsPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the fragment layout's own root, not parent, so bind searches the right tree;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.cars_fragment, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run tabs, container, pager, placeholder. id always holds the current one, so if
      // the tabs are found but the container is not, the error names car_pager_container.
      id = R.id.sliding_tab_layout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.car_pager_container;
      FrameLayout carPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (carPagerContainer == null) {
        break missingId;
      }

      id = R.id.car_pager;
      ViewPager carPager = ViewBindings.findChildViewById(rootView, id);
      if (carPager == null) {
        break missingId;
      }

      // Reached only after the three earlier views were found; a missing placeholder is reported
      // even though the pager views exist.
      id = R.id.no_cars_placeholder;
      TextView noCarsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noCarsPlaceholder == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new CarsFragmentBinding((LinearLayout) rootView, slidingTabLayout, carPagerContainer, carPager, noCarsPlaceholder);
    }
    // Converts the last attempted ID to package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
