/*
 * Binds a panic button layout: a ConstraintLayout root with three ImageViews and one
 * AlarmTextView, named for active, active border, ready and ready-text parts. bind looks each one
 * up by id in a fixed order and builds the binding only when all four exist; otherwise it throws,
 * naming the first missing id. inflate creates the tree and passes its root to bind, so both entry
 * points share that rule.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightPanicButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noonlightActiveButton;

  @NonNull
  public final ImageView noonlightActiveButtonBorder;

  @NonNull
  public final ImageView noonlightReadyButton;

  @NonNull
  public final AlarmTextView noonlightReadyButtonText;

  private NoonlightPanicButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noonlightActiveButton, @NonNull ImageView noonlightActiveButtonBorder, @NonNull ImageView noonlightReadyButton, @NonNull AlarmTextView noonlightReadyButtonText) {
    this.rootView = rootView;
    this.noonlightActiveButton = noonlightActiveButton;
    this.noonlightActiveButtonBorder = noonlightActiveButtonBorder;
    this.noonlightReadyButton = noonlightReadyButton;
    this.noonlightReadyButtonText = noonlightReadyButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightPanicButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightPanicButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means root is this layout's own ConstraintLayout; parent, if
    // given, only lends layout params.
    View root = inflater.inflate(R.layout.noonlight_panic_button, parent, false);
    // The add is done separately, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightPanicButtonBinding bind(@NonNull View rootView) {
    int id;
    // The order is active button, active border, ready button, ready text. For example, if the
    // border and the ready text were both absent, id would hold noonlight_active_button_border at
    // the break, and only that name would be reported.
    missingId: {
      id = R.id.noonlight_active_button;
      ImageView noonlightActiveButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightActiveButton == null) {
        break missingId;
      }

      id = R.id.noonlight_active_button_border;
      ImageView noonlightActiveButtonBorder = ViewBindings.findChildViewById(rootView, id);
      if (noonlightActiveButtonBorder == null) {
        break missingId;
      }

      id = R.id.noonlight_ready_button;
      ImageView noonlightReadyButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightReadyButton == null) {
        break missingId;
      }

      id = R.id.noonlight_ready_button_text;
      AlarmTextView noonlightReadyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightReadyButtonText == null) {
        break missingId;
      }

      // All four children are non-null by this point; the cast requires a ConstraintLayout root.
      return new NoonlightPanicButtonBinding((ConstraintLayout) rootView, noonlightActiveButton, noonlightActiveButtonBorder, noonlightReadyButton, noonlightReadyButtonText);
    }
    // getResourceName gives the full resource name of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
