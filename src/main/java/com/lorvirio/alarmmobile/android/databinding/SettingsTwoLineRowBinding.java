/*
 * Binds the settings_two_line_row layout, exposing its two AlarmTextView children as settingsTitle
 * and settingsSubtitle over a LinearLayout root. Callers inflate through either overload, and both
 * end in bind. bind resolves both ids in turn and returns a binding only if both exist; otherwise
 * it throws an error naming the missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for settings_two_line_row: a setting's name over its current value; the row opens its choices.
 */
public final class SettingsTwoLineRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView settingsTitle;

  @NonNull
  public final AlarmTextView settingsSubtitle;

  private SettingsTwoLineRowBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView settingsTitle, @NonNull AlarmTextView settingsSubtitle) {
    this.rootView = rootView;
    this.settingsTitle = settingsTitle;
    this.settingsSubtitle = settingsSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTwoLineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTwoLineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent, then added only when attachToParent is true. A null parent
    // with attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.settings_two_line_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTwoLineRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked before the subtitle, so if both ids are missing the message names
      // settings_title.
      id = R.id.settings_title;
      AlarmTextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.settings_subtitle;
      AlarmTextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      // Both views share the AlarmTextView type, so swapping these two arguments would still
      // compile but put the title view in settingsSubtitle.
      return new SettingsTwoLineRowBinding((LinearLayout) rootView, settingsTitle, settingsSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
