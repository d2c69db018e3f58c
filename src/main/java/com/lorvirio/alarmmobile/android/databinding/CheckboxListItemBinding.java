/*
 * Binds a list item whose whole layout is a single BrandedCheckBox, so the root and the checkbox
 * field are the same view. inflate creates the layout and passes it to bind. bind checks the root
 * and casts it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;

public final class CheckboxListItemBinding implements ViewBinding {
  @NonNull
  private final BrandedCheckBox rootView;

  @NonNull
  public final BrandedCheckBox checkbox;

  private CheckboxListItemBinding(@NonNull BrandedCheckBox rootView,
      @NonNull BrandedCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public BrandedCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the checkbox itself, which bind requires. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.checkbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxListItemBinding bind(@NonNull View rootView) {
    // An explicit check, because no child lookup would catch a null root here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed; the root is the checkbox. A root of any other type throws
    // ClassCastException.
    BrandedCheckBox checkbox = (BrandedCheckBox) rootView;

    return new CheckboxListItemBinding((BrandedCheckBox) rootView, checkbox);
  }
}
