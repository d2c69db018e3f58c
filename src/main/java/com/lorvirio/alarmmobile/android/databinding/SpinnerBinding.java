/*
 * Wraps the spinner layout, whose root view is itself a Spinner, so the binding holds no children
 * and getRoot returns that Spinner.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

public final class SpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  private SpinnerBinding(@NonNull Spinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent value of true requires a non-null parent, since addView is called on it
    // directly; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child views are bound; only the root's class is checked.
   */
  @NonNull
  public static SpinnerBinding bind(@NonNull View rootView) {
    // A null argument gets a NullPointerException with the message rootView, and a non-null root
    // of another class fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerBinding((Spinner) rootView);
  }
}
