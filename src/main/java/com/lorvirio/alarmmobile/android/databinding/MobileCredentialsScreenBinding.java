/*
 * Inflates mobile_credentials_screen and binds it in two steps. bind first finds the FrameLayout
 * credentials_fragment, then the toolbar_container include, whose root it wraps with
 * MainActivityToolbarBinding.bind. A missing child makes bind throw a NullPointerException naming
 * it, and the nested bind runs only once its root has been found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the toolbar and the credential screen's fragment container of the mobile_credentials_screen
 * layout.
 */
public final class MobileCredentialsScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout credentialsFragment;

  /**
   * A nested binding, not a view; the toolbar's own children are reached through its fields.
   */
  @NonNull
  public final MainActivityToolbarBinding toolbarContainer;

  private MobileCredentialsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout credentialsFragment, @NonNull MainActivityToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.credentialsFragment = credentialsFragment;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCredentialsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCredentialsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mobile_credentials_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCredentialsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.credentials_fragment;
      FrameLayout credentialsFragment = ViewBindings.findChildViewById(rootView, id);
      if (credentialsFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // Looked up as a plain View because it is handed to the nested bind instead of being stored.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      MainActivityToolbarBinding binding_toolbarContainer = MainActivityToolbarBinding.bind(toolbarContainer);

      // The LinearLayout cast throws ClassCastException on a different root type; this point is
      // reached only after the nested bind above has returned.
      return new MobileCredentialsScreenBinding((LinearLayout) rootView, credentialsFragment,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
