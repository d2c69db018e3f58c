/*
 * Binds the video_settings_section_item_header layout, whose root is a MaterialCardView, to four
 * children: an action container, an action icon, an action label and a title. Both inflate
 * overloads end in bind. bind looks the children up in declaration order and stops at the first
 * one that is absent. It then throws a NullPointerException whose message carries that view's
 * resource name. On success every field is non-null, and all of them stay fixed for the life of
 * the binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsSectionItemHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final AlarmTextView actionLabel;

  @NonNull
  public final AlarmTextView title;

  private VideoSettingsSectionItemHeaderBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout actionContainer, @NonNull ImageView actionIcon, @NonNull AlarmTextView actionLabel, @NonNull AlarmTextView title) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsSectionItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsSectionItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the card itself. Passing parent
    // still gives it correct layout params. An attachToParent of true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.video_settings_section_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsSectionItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. For example, if action_icon and title are
    // both absent, action_container is found, action_icon fails, and the break happens with id
    // still set to action_icon, so title is never checked.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_label;
      // findChildViewById infers the type from the assignment. A view with this ID that is not an
      // AlarmTextView throws ClassCastException here and never reaches the missing-ID message.
      AlarmTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VideoSettingsSectionItemHeaderBinding((MaterialCardView) rootView, actionContainer, actionIcon, actionLabel, title);
    }
    // The resource name is resolved from rootView's own Resources, so the message shows a readable
    // name instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
