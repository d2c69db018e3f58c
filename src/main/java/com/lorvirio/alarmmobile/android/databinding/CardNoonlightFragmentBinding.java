/*
 * Wraps the card_noonlight_fragment layout, whose root is a FrameLayout, in a binding that has no
 * child fields. Both inflate methods end in bind, which casts the root and returns the binding.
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

public final class CardNoonlightFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CardNoonlightFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNoonlightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNoonlightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens afterwards
    // when requested.
    View root = inflater.inflate(R.layout.card_noonlight_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNoonlightFragmentBinding bind(@NonNull View rootView) {
    // There are no children to look up, so binding is just the cast; a root that is not a
    // FrameLayout throws ClassCastException.
    return new CardNoonlightFragmentBinding((FrameLayout) rootView);
  }
}
