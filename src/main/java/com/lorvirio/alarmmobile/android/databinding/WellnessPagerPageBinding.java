/*
 * Binds the wellness_pager_page layout, whose FrameLayout root has no child views bound by id.
 * inflate creates the root, and bind only checks it for null and casts it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

/**
 * A view binding for the wellness_pager_page layout file.
 */
public final class WellnessPagerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WellnessPagerPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellnessPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellnessPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellness_pager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellnessPagerPageBinding bind(@NonNull View rootView) {
    // An explicit check despite the annotation: a null rootView throws NullPointerException with
    // the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new WellnessPagerPageBinding((FrameLayout) rootView);
  }
}
