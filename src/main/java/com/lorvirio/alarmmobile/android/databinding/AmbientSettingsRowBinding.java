/*
 * Wraps the ConstraintLayout inflated from the ambient_settings_row layout and exposes its text
 * and switch. Unlike most bindings shown, there is only the three-argument inflate, so a caller
 * always supplies the parent and attach flag. bind checks main_text, then switch_item, and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_settings_row layout file.
 */
public final class AmbientSettingsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView mainText;

  @NonNull
  public final SwitchCompat switchItem;

  private AmbientSettingsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView mainText, @NonNull SwitchCompat switchItem) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.switchItem = switchItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent feeds layout parameters to the inflater without attaching; when attachToParent is
   * true the root is added by addView, which needs a non-null parent.
   */
  @NonNull
  public static AmbientSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientSettingsRowBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Lookups run in order, so if main_text and switch_item are both missing, main_text is named.
    missingId: {
      AlarmTextView mainText = ViewBindings.findChildViewById(rootView, R.id.main_text);
      if (mainText == null) {
        nullViewId = R.id.main_text;
        break missingId;
      }

      SwitchCompat switchItem = ViewBindings.findChildViewById(rootView, R.id.switch_item);
      if (switchItem == null) {
        nullViewId = R.id.switch_item;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new AmbientSettingsRowBinding((ConstraintLayout) rootView, mainText, switchItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
