/*
 * Wraps an inflated basic_settings_layout and gives callers its category, title, subtitle and help
 * TextViews under a LinearLayout root. The inflate overloads inflate the layout unattached, add it
 * to the parent only on request, and call bind. bind resolves the four texts in order and casts
 * the root. If a text is missing, it throws NullPointerException naming the first id not found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Built only by bind after all four texts were found; it holds references and changes none of the
 * views.
 */
public final class BasicSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsCategory;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final TextView settingsSubtitle;

  @NonNull
  public final TextView settingsHelp;

  private BasicSettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsCategory, @NonNull TextView settingsTitle, @NonNull TextView settingsSubtitle, @NonNull TextView settingsHelp) {
    this.rootView = rootView;
    this.settingsCategory = settingsCategory;
    this.settingsTitle = settingsTitle;
    this.settingsSubtitle = settingsSubtitle;
    this.settingsHelp = settingsHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is never attached.
   */
  @NonNull
  public static BasicSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.basic_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the id it tried. For example, if category,
    // title and subtitle are found but help is missing, the exception names settings_help.
    missingId: {
      id = R.id.settings_category;
      TextView settingsCategory = ViewBindings.findChildViewById(rootView, id);
      if (settingsCategory == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.settings_subtitle;
      TextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_help;
      TextView settingsHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingsHelp == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all four
      // lookups succeed.
      return new BasicSettingsLayoutBinding((LinearLayout) rootView, settingsCategory, settingsTitle, settingsSubtitle, settingsHelp);
    }
    // getResourceName turns the failing id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
