/*
 * Binds layout_fragment_confirm_home_fence, whose root is itself the ConfirmHomeFenceCustomView,
 * so bind performs no child lookup. There is only the three-argument inflate; callers that want no
 * parent pass null and false.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.geoservices.ui.fragment.ConfirmHomeFenceCustomView;

/**
 * The whole layout is the ConfirmHomeFenceCustomView, so the root and confirmHomeFence are the
 * same view.
 */
public final class LayoutFragmentConfirmHomeFenceBinding implements ViewBinding {
  @NonNull
  private final ConfirmHomeFenceCustomView rootView;

  @NonNull
  public final ConfirmHomeFenceCustomView confirmHomeFence;

  private LayoutFragmentConfirmHomeFenceBinding(@NonNull ConfirmHomeFenceCustomView rootView,
      @NonNull ConfirmHomeFenceCustomView confirmHomeFence) {
    this.rootView = rootView;
    this.confirmHomeFence = confirmHomeFence;
  }

  @Override
  @NonNull
  public ConfirmHomeFenceCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentConfirmHomeFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_fragment_confirm_home_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentConfirmHomeFenceBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure that names a cause; a
    // non-null root that is not a ConfirmHomeFenceCustomView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConfirmHomeFenceCustomView confirmHomeFence = (ConfirmHomeFenceCustomView) rootView;

    return new LayoutFragmentConfirmHomeFenceBinding((ConfirmHomeFenceCustomView) rootView,
        confirmHomeFence);
  }
}
