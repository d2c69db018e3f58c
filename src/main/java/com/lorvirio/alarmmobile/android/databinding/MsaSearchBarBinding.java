/*
 * Wraps the msa_search_bar layout, whose root is an AppCompat SearchView, so the binding holds
 * that single view and returns it from getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

/**
 * The layout's root is the only view, so binding does no child lookups.
 */
public final class MsaSearchBarBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private MsaSearchBarBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static MsaSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsaSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the SearchView itself. parent, when given,
    // only supplies layout params, and attaching is left to the next step, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.msa_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsaSearchBarBinding bind(@NonNull View rootView) {
    // A null root is rejected here with an exception named after the argument; the cast below
    // would let null through without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an androidx SearchView.
    return new MsaSearchBarBinding((SearchView) rootView);
  }
}
