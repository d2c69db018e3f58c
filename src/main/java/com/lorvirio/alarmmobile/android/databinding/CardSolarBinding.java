/*
 * Wraps the card_solar layout's LinearLayout root in a binding with no child fields. Callers reach
 * the container through getRoot after inflating with either inflate method or binding an existing
 * view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvirio.alarmmobile.android.R;

/**
 * Typed reference to the solar card's content container (card_solar).
 */
public final class CardSolarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CardSolarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSolarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSolarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_solar, parent, false);
    // The inflater is told not to attach, so the add is done here when requested; parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSolarBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops a binding with a null root; it
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CardSolarBinding((LinearLayout) rootView);
  }
}
