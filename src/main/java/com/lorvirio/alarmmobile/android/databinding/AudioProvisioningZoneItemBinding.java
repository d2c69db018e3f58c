/*
 * Holds the inflated audio_provisioning_zone_item layout with its two image views and one text
 * view. Both inflate overloads end in bind, which finds the three children by id below the root
 * and throws if any is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the audio_provisioning_zone_item layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class AudioProvisioningZoneItemBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns and that bind casts to; a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioZoneDeviceGlyph;

  @NonNull
  public final TextView audioZoneName;

  @NonNull
  public final ImageView audioZoneStatusGlyph;

  private AudioProvisioningZoneItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioZoneDeviceGlyph, @NonNull TextView audioZoneName, @NonNull ImageView audioZoneStatusGlyph) {
    this.rootView = rootView;
    this.audioZoneDeviceGlyph = audioZoneDeviceGlyph;
    this.audioZoneName = audioZoneName;
    this.audioZoneStatusGlyph = audioZoneStatusGlyph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioProvisioningZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioProvisioningZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.audio_provisioning_zone_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioProvisioningZoneItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order decides which id is reported: with both image views missing, the lookup stops at
    // audio_zone_device_glyph and audio_zone_status_glyph is never searched.
    missingId: {
      id = R.id.audio_zone_device_glyph;
      ImageView audioZoneDeviceGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneDeviceGlyph == null) {
        break missingId;
      }

      id = R.id.audio_zone_name;
      TextView audioZoneName = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneName == null) {
        break missingId;
      }

      id = R.id.audio_zone_status_glyph;
      ImageView audioZoneStatusGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneStatusGlyph == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new AudioProvisioningZoneItemBinding((LinearLayout) rootView, audioZoneDeviceGlyph, audioZoneName, audioZoneStatusGlyph);
    }
    // Runs only after a break; getResourceName converts id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
