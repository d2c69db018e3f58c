/*
 * Inflates the action sheet's main-content layout and exposes its pager and page indicator as
 * typed fields. inflate loads the layout without attaching it, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order, and it either builds the holder or throws.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of an action sheet's main content: the pager of pages and its page indicator.
 * All fields are non-null once built.
 */
public final class ActionSheetMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout viewPagerIndicator;

  private ActionSheetMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters, while attaching is done by
    // hand afterwards; this way the view given to bind is always the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.action_sheet_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetMainContentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so if both children are missing the exception names view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      TabLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout; any other root makes this cast throw
      // ClassCastException.
      return new ActionSheetMainContentBinding((ConstraintLayout) rootView, viewPager,
          viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, and the message carries the full resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
