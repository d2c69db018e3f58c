/*
 * Wraps a layout whose root is a single ToolbarTextView. bind has nothing to search for, so it
 * only null-checks and casts the root, and the inflate overloads pass their freshly inflated view
 * straight to it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView;

public final class BrandingTextViewBinding implements ViewBinding {
  @NonNull
  private final ToolbarTextView rootView;

  @NonNull
  public final ToolbarTextView brandingTextView;

  private BrandingTextViewBinding(@NonNull ToolbarTextView rootView, @NonNull ToolbarTextView brandingTextView) {
    this.rootView = rootView;
    this.brandingTextView = brandingTextView;
  }

  @Override
  @NonNull
  public ToolbarTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandingTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to be resolved against
    // and are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandingTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.branding_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is the only bound view, so both fields refer to the same ToolbarTextView.
   */
  @NonNull
  public static BrandingTextViewBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this is the only place a null root is stopped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ToolbarTextView or a subclass of it; a plain TextView root fails here
    // with ClassCastException.
    ToolbarTextView brandingTextView = (ToolbarTextView) rootView;

    return new BrandingTextViewBinding((ToolbarTextView) rootView, brandingTextView);
  }
}
