/*
 * Holds the single required child of the mobile_credentials_loading layout, a branded progress
 * spinner, alongside the ConstraintLayout root. inflate creates the layout and calls bind, which
 * throws if the spinner ID is not found.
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

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class MobileCredentialsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedProgressBar credentialsLoadingSpinner;

  private MobileCredentialsLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedProgressBar credentialsLoadingSpinner) {
    this.rootView = rootView;
    this.credentialsLoadingSpinner = credentialsLoadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCredentialsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the new root is returned for bind; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.mobile_credentials_loading, parent, false);
    // Attaching needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCredentialsLoadingBinding bind(@NonNull View rootView) {
    // Leaving the labeled block early reports the ID of the missing required view.
    int id;
    missingId: {
      id = R.id.credentials_loading_spinner;
      BrandedProgressBar credentialsLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (credentialsLoadingSpinner == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new MobileCredentialsLoadingBinding((ConstraintLayout) rootView,
          credentialsLoadingSpinner);
    }
    // With only one lookup, id here is always the spinner's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
