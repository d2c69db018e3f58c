/*
 * Binds the views of a layout that shows an info label and three action buttons, for back to list,
 * go to settings and retry. Only bind is offered, so the caller supplies an already inflated root,
 * and bind throws naming the first of the four IDs it cannot find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;

public final class MockLocationModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton btnBackToList;

  @NonNull
  public final ActionButton btnGoToSettings;

  @NonNull
  public final ActionButton btnRetry;

  @NonNull
  public final TextView labelInfo;

  /**
   * Receives only views bind has confirmed non-null, so every public field is non-null after
   * construction.
   */
  private MockLocationModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton btnBackToList, @NonNull ActionButton btnGoToSettings,
      @NonNull ActionButton btnRetry, @NonNull TextView labelInfo) {
    this.rootView = rootView;
    this.btnBackToList = btnBackToList;
    this.btnGoToSettings = btnGoToSettings;
    this.btnRetry = btnRetry;
    this.labelInfo = labelInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the cast at the end; lookups run in field order, so if
   * both btn_retry and label_info are absent, btn_retry is the one reported.
   */
  @NonNull
  public static MockLocationModeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block early reports the ID of the missing required view.
    int id;
    missingId: {
      id = R.id.btn_back_to_list;
      ActionButton btnBackToList = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToList == null) {
        break missingId;
      }

      id = R.id.btn_go_to_settings;
      ActionButton btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      ActionButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      return new MockLocationModeBinding((ConstraintLayout) rootView, btnBackToList, btnGoToSettings,
          btnRetry, labelInfo);
    }
    // Resolves the ID still held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
