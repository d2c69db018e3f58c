/*
 * Wraps the inflated lights_main_group_chooser layout, a FrameLayout root holding a
 * SwipeRefreshLayout and a TextView. Both inflate overloads route through bind, which resolves the
 * two children in a fixed order and stops at the first absent one. It then throws a
 * NullPointerException whose message carries that child's resource name. An instance therefore
 * exists only when both children were found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the lights_main_group_chooser layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class LightsMainGroupChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved first in bind; if it is absent, the text view is never looked up.
   */
  @NonNull
  public final SwipeRefreshLayout lightsSwipeRefreshView;

  @NonNull
  public final TextView noLightsFoundText;

  private LightsMainGroupChooserBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout lightsSwipeRefreshView, @NonNull TextView noLightsFoundText) {
    this.rootView = rootView;
    this.lightsSwipeRefreshView = lightsSwipeRefreshView;
    this.noLightsFoundText = noLightsFoundText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightsMainGroupChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightsMainGroupChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent gives the root its layout params; attachment happens separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lights_main_group_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightsMainGroupChooserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.lights_swipe_refresh_view;
      SwipeRefreshLayout lightsSwipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (lightsSwipeRefreshView == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being sought, so a break
      // here reports no_lights_found_text and the message ends in ':id/no_lights_found_text'.
      id = R.id.no_lights_found_text;
      TextView noLightsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noLightsFoundText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root element is not a FrameLayout.
      return new LightsMainGroupChooserBinding((FrameLayout) rootView, lightsSwipeRefreshView, noLightsFoundText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
