/*
 * Inflates or wraps the user_engagement_wizard_activity layout and holds its LinearLayout root, a
 * loading ProgressBar, a FrameLayout fragment container, and the toolbar as a nested
 * MainActivityToolbarBinding rather than a raw view. bind resolves the three children in order and
 * fails with the missing view's resource name. It then passes the toolbar view it found to
 * MainActivityToolbarBinding.bind before building this binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds user_engagement_wizard_activity.xml.
 */
public final class UserEngagementWizardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final FrameLayout fragmentContainer;
  /**
   * Holds a binding object, not a View; the toolbar's widgets are reached through its fields, and
   * its root view through its getRoot.
   */
  @NonNull
  public final MainActivityToolbarBinding toolbarLayout;

  private UserEngagementWizardActivityBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingBar, @NonNull FrameLayout fragmentContainer, @NonNull MainActivityToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.fragmentContainer = fragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEngagementWizardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEngagementWizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_engagement_wizard_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEngagementWizardActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because the typed wrapper is built from it in the next step;
      // this null check covers only the toolbar_layout id itself.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Runs after the labelled chain's null checks, so anything this call throws propagates
      // directly instead of going through the missingId message below.
      MainActivityToolbarBinding binding_toolbarLayout = MainActivityToolbarBinding.bind(toolbarLayoutView);

      return new UserEngagementWizardActivityBinding((LinearLayout) rootView, loadingBar, fragmentContainer, binding_toolbarLayout);
    }
    // Reached only by a break, with id naming whichever of the three children was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
