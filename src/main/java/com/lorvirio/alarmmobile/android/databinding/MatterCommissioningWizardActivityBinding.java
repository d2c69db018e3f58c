/*
 * Holds typed references to the activity layout for the Matter commissioning wizard: an
 * AppBarLayout, its shadow view, a FragmentContainerView and a nested toolbar sub-binding, all
 * under a ConstraintLayout root. The two inflate overloads create the layout and then hand it to
 * bind. bind resolves the four children in order and throws on the first one that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

import com.google.android.material.appbar.AppBarLayout;

public final class MatterCommissioningWizardActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MainActivityToolbarBinding toolbarLayout;

  private MatterCommissioningWizardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull View actionBarShadow,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull MainActivityToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarShadow = actionBarShadow;
    this.fragmentContainer = fragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatterCommissioningWizardActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatterCommissioningWizardActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false: with true, LayoutInflater would return parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.matter_commissioning_wizard_activity, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatterCommissioningWizardActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own MainActivityToolbarBinding so the toolbar's inner
      // views are reached through toolbarLayout.
      MainActivityToolbarBinding binding_toolbarLayout = MainActivityToolbarBinding.bind(toolbarLayout);

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout fails
      // the cast here.
      return new MatterCommissioningWizardActivityBinding((ConstraintLayout) rootView, actionBar,
          actionBarShadow, fragmentContainer, binding_toolbarLayout);
    }
    // id still holds the id of the missing view, so the exception names, for example,
    // package:id/fragment_container if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
