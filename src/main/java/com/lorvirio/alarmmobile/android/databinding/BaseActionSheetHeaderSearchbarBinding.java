/*
 * Wraps the base_action_sheet_header_searchbar layout, whose root is an appcompat SearchView, and
 * exposes only that root. The inflate overloads inflate it unattached, add it to the parent only
 * when asked, and call bind. bind rejects null and casts the root.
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
 * Has no public fields; getRoot is the only way to reach the SearchView.
 */
public final class BaseActionSheetHeaderSearchbarBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private BaseActionSheetHeaderSearchbarBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActionSheetHeaderSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActionSheetHeaderSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the SearchView itself, which bind casts; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.base_action_sheet_header_searchbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child views are bound; only the root's class is checked.
   */
  @NonNull
  public static BaseActionSheetHeaderSearchbarBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and produce a binding around a null root.
    // Instead, null fails here with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseActionSheetHeaderSearchbarBinding((SearchView) rootView);
  }
}
