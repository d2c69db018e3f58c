/*
 * Wraps an inflated settings header layout so callers get typed references to its title and
 * subtitle text views instead of repeated id lookups. Both inflate overloads end in bind, which
 * checks each required child in a fixed order and only then builds the immutable holder. The root
 * must be a LinearLayout, and it also serves as the title layout.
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

public final class VideoBasicSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsSubtitle;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Same object as the root view: bind assigns the root cast to LinearLayout here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout titleLayout;

  private VideoBasicSettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsSubtitle, @NonNull TextView settingsTitle, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.settingsSubtitle = settingsSubtitle;
    this.settingsTitle = settingsTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBasicSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBasicSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, so bind receives the view it expects, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.video_basic_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBasicSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If settings_subtitle is found but settings_title is missing, id still holds
    // R.id.settings_title when the block breaks, so the exception names the title with a resource
    // name ending in id/settings_title.
    missingId: {
      id = R.id.settings_subtitle;
      TextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      LinearLayout titleLayout = (LinearLayout) rootView;

      return new VideoBasicSettingsLayoutBinding((LinearLayout) rootView, settingsSubtitle, settingsTitle, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
