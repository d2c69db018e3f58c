/*
 * Gives typed access to the Wi-Fi configuration screen's layout: a FragmentContainerView for the
 * screen's fragments and an included toolbar wrapped in its own MainActivityToolbarBinding. The
 * inflate overloads load the layout, attach it only on request, and defer to bind. bind resolves
 * the container first and the toolbar second, and it builds the holder only when both exist;
 * otherwise a NullPointerException names the missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binds activity_wifi_configuration.xml.
 */
public final class ActivityWifiConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MainActivityToolbarBinding toolbarLayout;

  private ActivityWifiConfigurationBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull MainActivityToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens on the next lines, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_wifi_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigurationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // The result is assigned to a FragmentContainerView, so a view of another type with this id
      // makes the assignment throw ClassCastException.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar's root is bound separately, so its child views come from that nested
      // binding rather than from this one.
      MainActivityToolbarBinding binding_toolbarLayout = MainActivityToolbarBinding.bind(toolbarLayout);

      // The layout's top element must be a LinearLayout, or this cast fails.
      return new ActivityWifiConfigurationBinding((LinearLayout) rootView, fragmentContainer, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
