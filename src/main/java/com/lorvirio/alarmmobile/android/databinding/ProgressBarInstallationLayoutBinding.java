/*
 * Wraps a ConstraintLayout root that holds a branded progress bar and an inner ConstraintLayout
 * container. bind looks up the two children by id, and either returns the populated binding or
 * throws a NullPointerException naming the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class ProgressBarInstallationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedProgressBar installationProgress;

  /**
   * An inner ConstraintLayout found among the root's descendants, distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  private ProgressBarInstallationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedProgressBar installationProgress, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.installationProgress = installationProgress;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarInstallationLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Only two lookups are made: the progress bar first, then the container; whichever is missing
    // first decides the id in the error.
    missingId: {
      id = R.id.installation_progress;
      BrandedProgressBar installationProgress = ViewBindings.findChildViewById(rootView, id);
      if (installationProgress == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast holds only when the root passed in is a ConstraintLayout.
      return new ProgressBarInstallationLayoutBinding((ConstraintLayout) rootView,
          installationProgress, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
