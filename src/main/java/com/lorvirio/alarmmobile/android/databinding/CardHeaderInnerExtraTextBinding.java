/*
 * Binds a layout whose root is itself an AlarmTextView, so getRoot and cardHeaderInnerExtraText
 * refer to the same object, and no child lookup or id is involved.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardHeaderInnerExtraTextBinding implements ViewBinding {
  @NonNull
  private final AlarmTextView rootView;

  @NonNull
  public final AlarmTextView cardHeaderInnerExtraText;

  private CardHeaderInnerExtraTextBinding(@NonNull AlarmTextView rootView,
      @NonNull AlarmTextView cardHeaderInnerExtraText) {
    this.rootView = rootView;
    this.cardHeaderInnerExtraText = cardHeaderInnerExtraText;
  }

  @Override
  @NonNull
  public AlarmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderInnerExtraTextBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView" before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    AlarmTextView cardHeaderInnerExtraText = (AlarmTextView) rootView;

    return new CardHeaderInnerExtraTextBinding((AlarmTextView) rootView,
        cardHeaderInnerExtraText);
  }
}
