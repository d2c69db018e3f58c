/*
 * Holds only the root of car_issue_footer, which has no referenced children. bind differs from the
 * other root-only bindings by rejecting a null root explicitly.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class CarIssueFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CarIssueFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarIssueFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarIssueFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached so that bind always wraps the footer's own root.
    View root = inflater.inflate(R.layout.car_issue_footer, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarIssueFooterBinding bind(@NonNull View rootView) {
    // Nothing below touches the argument, so without this check a null root would yield a binding
    // whose getRoot returns null. The check fails instead with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CarIssueFooterBinding((View) rootView);
  }
}
