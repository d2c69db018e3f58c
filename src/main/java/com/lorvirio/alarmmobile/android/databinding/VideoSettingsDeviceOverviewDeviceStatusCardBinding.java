/*
 * Binds the device status card of the video device overview: a MaterialCardView with body and
 * footnote texts and an icon. The holder is built only by bind, reached directly or through
 * inflate. bind checks body, footnote and icon in that order and throws with the resource name of
 * the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsDeviceOverviewDeviceStatusCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Required text view with id body; bind never leaves it null.
   */
  @NonNull
  public final TextView body;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final ImageView icon;

  private VideoSettingsDeviceOverviewDeviceStatusCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView body, @NonNull TextView footnote, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.body = body;
    this.footnote = footnote;
    this.icon = icon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsDeviceOverviewDeviceStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsDeviceOverviewDeviceStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but returned detached, so the card root itself
    // is what bind casts to MaterialCardView.
    View root = inflater.inflate(R.layout.video_settings_device_overview_device_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsDeviceOverviewDeviceStatusCardBinding bind(@NonNull View rootView) {
    int id;
    // For a card missing both footnote and icon, the block breaks at footnote, so only that id
    // appears in the message.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast comes last, so a non-card root fails with a ClassCastException only when all
      // three children exist.
      return new VideoSettingsDeviceOverviewDeviceStatusCardBinding((MaterialCardView) rootView, body, footnote, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
