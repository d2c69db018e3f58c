/*
 * Wraps the single_system_menu_recycler layout, whose root is itself a RecyclerView, and returns
 * that root from getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

/**
 * The layout's root is the only view, so binding does no child lookups.
 */
public final class SingleSystemMenuRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private SingleSystemMenuRecyclerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSystemMenuRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSystemMenuRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here, and the parent only supplies layout params.
    // addView runs only when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.single_system_menu_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSystemMenuRecyclerBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // rootView. The cast below throws ClassCastException for any non-null root that is not a
    // RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleSystemMenuRecyclerBinding((RecyclerView) rootView);
  }
}
