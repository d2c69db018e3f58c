/*
 * Wraps an inflated audio_volume_selector layout and exposes its volume label, mute controls,
 * level seek bar, percentage text, speaker button and zone count as typed fields. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks up seven children in a fixed order. It then casts the root to LinearLayout
 * and returns a complete binding, or throws NullPointerException naming the first id that was
 * absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedSeekBar;

/**
 * Holds the views of the audio_volume_selector layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class AudioVolumeSelectorBinding implements ViewBinding {
  /**
   * getRoot returns this; no public field exposes the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioVolumeText;

  @NonNull
  public final FrameLayout audioMuteButtonContainer;

  @NonNull
  public final ImageView audioMuteButtonGlyph;

  /**
   * The view under audio_volume_seekbar must be the app's BrandedSeekBar. A plain SeekBar there
   * fails the typed assignment in bind with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final BrandedSeekBar audioVolumeSeekbar;

  @NonNull
  public final TextView audioVolumePercentage;

  @NonNull
  public final LinearLayout audioSpeakerButton;

  @NonNull
  public final TextView audioZonesPlayingSourceCount;

  private AudioVolumeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView audioVolumeText, @NonNull FrameLayout audioMuteButtonContainer, @NonNull ImageView audioMuteButtonGlyph, @NonNull BrandedSeekBar audioVolumeSeekbar, @NonNull TextView audioVolumePercentage, @NonNull LinearLayout audioSpeakerButton, @NonNull TextView audioZonesPlayingSourceCount) {
    this.rootView = rootView;
    this.audioVolumeText = audioVolumeText;
    this.audioMuteButtonContainer = audioMuteButtonContainer;
    this.audioMuteButtonGlyph = audioMuteButtonGlyph;
    this.audioVolumeSeekbar = audioVolumeSeekbar;
    this.audioVolumePercentage = audioVolumePercentage;
    this.audioSpeakerButton = audioSpeakerButton;
    this.audioZonesPlayingSourceCount = audioZonesPlayingSourceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout parameters for the root and does not attach
   * it, so the caller must add it to a container.
   */
  @NonNull
  public static AudioVolumeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioVolumeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind casts. parent
    // only supplies layout parameters here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.audio_volume_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioVolumeSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The order of the lookups decides which id is reported. If both the volume text and the seek
    // bar were missing, only audio_volume_text would be named, because the first break ends the
    // search.
    missingId: {
      id = R.id.audio_volume_text;
      TextView audioVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeText == null) {
        break missingId;
      }

      id = R.id.audio_mute_button_container;
      FrameLayout audioMuteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioMuteButtonContainer == null) {
        break missingId;
      }

      id = R.id.audio_mute_button_glyph;
      ImageView audioMuteButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioMuteButtonGlyph == null) {
        break missingId;
      }

      id = R.id.audio_volume_seekbar;
      BrandedSeekBar audioVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_volume_percentage;
      TextView audioVolumePercentage = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumePercentage == null) {
        break missingId;
      }

      id = R.id.audio_speaker_button;
      LinearLayout audioSpeakerButton = ViewBindings.findChildViewById(rootView, id);
      if (audioSpeakerButton == null) {
        break missingId;
      }

      id = R.id.audio_zones_playing_source_count;
      TextView audioZonesPlayingSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (audioZonesPlayingSourceCount == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type surfaces as ClassCastException only
      // after all seven children were found.
      return new AudioVolumeSelectorBinding((LinearLayout) rootView, audioVolumeText, audioMuteButtonContainer, audioMuteButtonGlyph, audioVolumeSeekbar, audioVolumePercentage, audioSpeakerButton, audioZonesPlayingSourceCount);
    }
    // getResourceName turns the failing id into the package:id/name string that the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
