/*
 * Binds the horizontal_divider_line layout. Its root is the only view it exposes, so bind checks
 * the view it is given and does no child lookups.
 */
package com.lorvirio.alarmmobile.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.commonui.R;

public final class HorizontalDividerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HorizontalDividerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent supplies the layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.horizontal_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDividerLineBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so a null root is rejected here with the
    // argument's name instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalDividerLineBinding(rootView);
  }
}
