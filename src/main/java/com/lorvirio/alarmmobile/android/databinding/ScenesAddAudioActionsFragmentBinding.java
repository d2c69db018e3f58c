/*
 * Binds the scenes_add_audio_actions_fragment layout: a LinearLayout root holding three included
 * rows, for turning zones on, turning them off and muting them. Each row is bound through
 * ScenesAudioActionRowBinding.bind, so every row must also contain that class's glyph and text
 * views. Inflation always flows into bind, which looks the rows up in a fixed order and builds the
 * object only after all three are found and bound.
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

public final class ScenesAddAudioActionsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScenesAudioActionRowBinding scenesAudioTurnOnZones;

  @NonNull
  public final ScenesAudioActionRowBinding scenesAudioTurnOffZones;

  @NonNull
  public final ScenesAudioActionRowBinding scenesAudioMuteZones;

  private ScenesAddAudioActionsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ScenesAudioActionRowBinding scenesAudioTurnOnZones, @NonNull ScenesAudioActionRowBinding scenesAudioTurnOffZones, @NonNull ScenesAudioActionRowBinding scenesAudioMuteZones) {
    this.rootView = rootView;
    this.scenesAudioTurnOnZones = scenesAudioTurnOnZones;
    this.scenesAudioTurnOffZones = scenesAudioTurnOffZones;
    this.scenesAudioMuteZones = scenesAudioMuteZones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenesAddAudioActionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenesAddAudioActionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; attaching happens on the next lines,
    // which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scenes_add_audio_actions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenesAddAudioActionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a failure reports the exact ID that was missing.
      // For example, if only the mute row is absent, the first two lookups succeed and the message
      // names scenes_audio_mute_zones.
      id = R.id.scenes_audio_turn_on_zones;
      View scenesAudioTurnOnZonesView = ViewBindings.findChildViewById(rootView, id);
      if (scenesAudioTurnOnZonesView == null) {
        break missingId;
      }
      // If this row lacks glyph or text, the nested bind throws its own NullPointerException
      // naming that inner ID, and the remaining rows are not looked up.
      ScenesAudioActionRowBinding scenesAudioTurnOnZones = ScenesAudioActionRowBinding.bind(scenesAudioTurnOnZonesView);

      id = R.id.scenes_audio_turn_off_zones;
      View scenesAudioTurnOffZonesView = ViewBindings.findChildViewById(rootView, id);
      if (scenesAudioTurnOffZonesView == null) {
        break missingId;
      }
      ScenesAudioActionRowBinding scenesAudioTurnOffZones = ScenesAudioActionRowBinding.bind(scenesAudioTurnOffZonesView);

      id = R.id.scenes_audio_mute_zones;
      View scenesAudioMuteZonesView = ViewBindings.findChildViewById(rootView, id);
      if (scenesAudioMuteZonesView == null) {
        break missingId;
      }
      ScenesAudioActionRowBinding scenesAudioMuteZones = ScenesAudioActionRowBinding.bind(scenesAudioMuteZonesView);

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ScenesAddAudioActionsFragmentBinding((LinearLayout) rootView, scenesAudioTurnOnZones, scenesAudioTurnOffZones, scenesAudioMuteZones);
    }
    // Only a break reaches this point; the integer ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
