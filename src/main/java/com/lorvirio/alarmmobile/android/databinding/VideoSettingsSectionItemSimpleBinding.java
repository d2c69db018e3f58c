/*
 * Binds the video_settings_section_item_simple layout, whose root is a MaterialCardView, to
 * description, subtitle and title TextViews. It mirrors VideoSettingsSectionItemLinkBinding but
 * inflates a different layout. bind resolves the three children in that order and throws a
 * NullPointerException naming the first one that is not found below the root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsSectionItemSimpleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private VideoSettingsSectionItemSimpleBinding(@NonNull MaterialCardView rootView, @NonNull TextView description, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsSectionItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsSectionItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card, not parent. parent is used only to
    // compute layout params unless attachToParent is set.
    View root = inflater.inflate(R.layout.video_settings_section_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsSectionItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      // Each lookup uses ViewBindings.findChildViewById, which searches below rootView and does
      // not match rootView itself.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        // For example, a layout variant with no subtitle view breaks here with id equal to
        // R.id.subtitle. The message then names that resource.
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the root to be a MaterialCardView. Other root types throw
      // ClassCastException.
      return new VideoSettingsSectionItemSimpleBinding((MaterialCardView) rootView, description, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
