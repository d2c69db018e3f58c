/*
 * Wraps the action_sheet_single_text_item layout, whose root is itself the only bound view, an
 * AlarmTextView. inflate builds the view and bind casts the root into both fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ActionSheetSingleTextItemBinding implements ViewBinding {
  @NonNull
  private final AlarmTextView rootView;

  @NonNull
  public final AlarmTextView actionSheetText;

  private ActionSheetSingleTextItemBinding(@NonNull AlarmTextView rootView,
      @NonNull AlarmTextView actionSheetText) {
    this.rootView = rootView;
    this.actionSheetText = actionSheetText;
  }

  @Override
  @NonNull
  public AlarmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetSingleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_sheet_single_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetSingleTextItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names the parameter, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the text view and the root are one object. A root of any other type
    // fails this cast with ClassCastException.
    AlarmTextView actionSheetText = (AlarmTextView) rootView;

    return new ActionSheetSingleTextItemBinding((AlarmTextView) rootView, actionSheetText);
  }
}
