/*
 * Binds the scenes_edit_audio_device_fragment layout, a LinearLayout root with six required
 * children: two LinearLayouts, an ImageView, two TextViews and a RecyclerView. Both inflate
 * overloads end in bind, which finds each child by ID in a fixed order and stops at the first one
 * missing. The binding is built only when all six are present, so every public field is non-null
 * once construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ScenesEditAudioDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six fields are resolved from the same root, so nesting among them in the layout does not
   * change how they are found.
   */
  @NonNull
  public final LinearLayout audioSelectSourceContainer;

  @NonNull
  public final LinearLayout audioSelectSourceRow;

  @NonNull
  public final ImageView audioSourceGlyph;

  @NonNull
  public final TextView audioSourceName;

  @NonNull
  public final TextView audioSelectZonePrompt;

  @NonNull
  public final RecyclerView audioSelectZonesRecyclerView;

  private ScenesEditAudioDeviceFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioSelectSourceContainer, @NonNull LinearLayout audioSelectSourceRow, @NonNull ImageView audioSourceGlyph, @NonNull TextView audioSourceName, @NonNull TextView audioSelectZonePrompt, @NonNull RecyclerView audioSelectZonesRecyclerView) {
    this.rootView = rootView;
    this.audioSelectSourceContainer = audioSelectSourceContainer;
    this.audioSelectSourceRow = audioSelectSourceRow;
    this.audioSourceGlyph = audioSourceGlyph;
    this.audioSourceName = audioSourceName;
    this.audioSelectZonePrompt = audioSelectZonePrompt;
    this.audioSelectZonesRecyclerView = audioSelectZonesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenesEditAudioDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenesEditAudioDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; the root is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.scenes_edit_audio_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenesEditAudioDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the views under rootView at any depth, excluding rootView itself.
      id = R.id.audio_select_source_container;
      // The generic lookup casts on assignment; a view with this ID but another class throws
      // ClassCastException instead of failing the null check.
      LinearLayout audioSelectSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectSourceContainer == null) {
        break missingId;
      }

      id = R.id.audio_select_source_row;
      LinearLayout audioSelectSourceRow = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectSourceRow == null) {
        break missingId;
      }

      id = R.id.audio_source_glyph;
      ImageView audioSourceGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceGlyph == null) {
        break missingId;
      }

      id = R.id.audio_source_name;
      TextView audioSourceName = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceName == null) {
        break missingId;
      }

      // The lookups run in field order, so if both the zone prompt and the recycler view were
      // absent, the message would name audio_select_zone_prompt.
      id = R.id.audio_select_zone_prompt;
      TextView audioSelectZonePrompt = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectZonePrompt == null) {
        break missingId;
      }

      id = R.id.audio_select_zones_recycler_view;
      // The RecyclerView is bound here without an adapter or layout manager.
      RecyclerView audioSelectZonesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectZonesRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws unless the layout's root is
      // a LinearLayout.
      return new ScenesEditAudioDeviceFragmentBinding((LinearLayout) rootView, audioSelectSourceContainer, audioSelectSourceRow, audioSourceGlyph, audioSourceName, audioSelectZonePrompt, audioSelectZonesRecyclerView);
    }
    // Only a break from the block reaches this line, with id set to the first ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
