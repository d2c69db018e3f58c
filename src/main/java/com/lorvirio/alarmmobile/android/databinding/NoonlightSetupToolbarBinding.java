/*
 * Binds a setup toolbar layout, a ConstraintLayout with back and close ImageViews. Besides
 * standalone use through inflate, its bind is called by the setup screen bindings on the root of
 * their included toolbar. A missing button here therefore surfaces as the failure of the enclosing
 * screen's bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class NoonlightSetupToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noonlightBackButton;

  @NonNull
  public final ImageView noonlightCloseButton;

  private NoonlightSetupToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noonlightBackButton, @NonNull ImageView noonlightCloseButton) {
    this.rootView = rootView;
    this.noonlightBackButton = noonlightBackButton;
    this.noonlightCloseButton = noonlightCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightSetupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false so root is the toolbar's own ConstraintLayout; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.noonlight_setup_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightSetupToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The back button is checked before close, so a toolbar missing both reports
    // noonlight_back_button.
    missingId: {
      id = R.id.noonlight_back_button;
      ImageView noonlightBackButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightBackButton == null) {
        break missingId;
      }

      id = R.id.noonlight_close_button;
      ImageView noonlightCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCloseButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, both for inflated toolbars and for include
      // roots passed in by other bindings.
      return new NoonlightSetupToolbarBinding((ConstraintLayout) rootView, noonlightBackButton, noonlightCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
