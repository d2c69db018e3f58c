/*
 * Wraps one inflated audio_zone_checkbox_item row and gives callers its checkbox, zone name,
 * warning glyph and embedded AudioVolumeView as typed fields. The inflate overloads inflate the
 * row unattached, add it to the parent only on request, and then call bind. bind resolves five
 * children in order and casts the root to LinearLayout. If a child is missing, it throws
 * NullPointerException naming the first id that was not found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioVolumeView;

/**
 * bind is the only path to the private constructor and runs after every lookup has succeeded, so
 * each field is non-null for the binding's whole life. The binding only holds references to the
 * views.
 */
public final class AudioZoneCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioZoneCheckboxContainer;

  @NonNull
  public final CheckBox audioZoneCheckbox;

  @NonNull
  public final TextView audioZoneName;

  @NonNull
  public final ImageView audioZoneWarningGlyph;

  /**
   * Typed as the app's AudioVolumeView, so the layout must declare that class under
   * audio_volume_selector. Any other view class there fails in bind with ClassCastException.
   */
  @NonNull
  public final AudioVolumeView audioVolumeSelector;

  private AudioZoneCheckboxItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioZoneCheckboxContainer, @NonNull CheckBox audioZoneCheckbox, @NonNull TextView audioZoneName, @NonNull ImageView audioZoneWarningGlyph, @NonNull AudioVolumeView audioVolumeSelector) {
    this.rootView = rootView;
    this.audioZoneCheckboxContainer = audioZoneCheckboxContainer;
    this.audioZoneCheckbox = audioZoneCheckbox;
    this.audioZoneName = audioZoneName;
    this.audioZoneWarningGlyph = audioZoneWarningGlyph;
    this.audioVolumeSelector = audioVolumeSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioZoneCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioZoneCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the row's root rather than parent,
    // which bind needs for its cast. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.audio_zone_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioZoneCheckboxItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just tried.
    // A full pass returns from inside the block and never reaches the throw below it.
    missingId: {
      id = R.id.audio_zone_checkbox_container;
      LinearLayout audioZoneCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.audio_zone_checkbox;
      CheckBox audioZoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneCheckbox == null) {
        break missingId;
      }

      id = R.id.audio_zone_name;
      TextView audioZoneName = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneName == null) {
        break missingId;
      }

      id = R.id.audio_zone_warning_glyph;
      ImageView audioZoneWarningGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioZoneWarningGlyph == null) {
        break missingId;
      }

      id = R.id.audio_volume_selector;
      AudioVolumeView audioVolumeSelector = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeSelector == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new AudioZoneCheckboxItemBinding((LinearLayout) rootView, audioZoneCheckboxContainer, audioZoneCheckbox, audioZoneName, audioZoneWarningGlyph, audioVolumeSelector);
    }
    // For example, if the container is found but the checkbox is missing, the message names
    // audio_zone_checkbox, and the name, glyph and volume view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
