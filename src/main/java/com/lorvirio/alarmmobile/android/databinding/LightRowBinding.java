/*
 * Binds the light_row layout, a LinearLayout root whose five required children include a
 * SwitchCompat and a SeekBar. Each inflate method inflates the layout without letting the inflater
 * attach it, attaches it by hand if asked, and hands the root to bind. bind resolves the children
 * by id in a fixed order and builds the holder only when all are found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the light_row layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class LightRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The frame is looked up by its own id; the glyph inside it is found by a separate search, not
   * through this field.
   */
  @NonNull
  public final FrameLayout lightRowLightGlyphFrame;

  @NonNull
  public final ImageView lightRowLightGlyph;

  @NonNull
  public final TextView lightRowName;

  @NonNull
  public final SwitchCompat lightRowSwitch;

  @NonNull
  public final SeekBar lightRowDimmer;

  private LightRowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout lightRowLightGlyphFrame, @NonNull ImageView lightRowLightGlyph, @NonNull TextView lightRowName, @NonNull SwitchCompat lightRowSwitch, @NonNull SeekBar lightRowDimmer) {
    this.rootView = rootView;
    this.lightRowLightGlyphFrame = lightRowLightGlyphFrame;
    this.lightRowLightGlyph = lightRowLightGlyph;
    this.lightRowName = lightRowName;
    this.lightRowSwitch = lightRowSwitch;
    this.lightRowDimmer = lightRowDimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters here. When attachToParent is true the row
    // is added with addView, and it stays added even if bind then throws.
    View root = inflater.inflate(R.layout.light_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.light_row_light_glyph_frame;
      FrameLayout lightRowLightGlyphFrame = ViewBindings.findChildViewById(rootView, id);
      if (lightRowLightGlyphFrame == null) {
        break missingId;
      }

      // The glyph is searched for from rootView, not from lightRowLightGlyphFrame, so it is found
      // wherever it sits below the root.
      id = R.id.light_row_light_glyph;
      ImageView lightRowLightGlyph = ViewBindings.findChildViewById(rootView, id);
      if (lightRowLightGlyph == null) {
        break missingId;
      }

      id = R.id.light_row_name;
      TextView lightRowName = ViewBindings.findChildViewById(rootView, id);
      if (lightRowName == null) {
        break missingId;
      }

      id = R.id.light_row_switch;
      SwitchCompat lightRowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightRowSwitch == null) {
        break missingId;
      }

      id = R.id.light_row_dimmer;
      SeekBar lightRowDimmer = ViewBindings.findChildViewById(rootView, id);
      if (lightRowDimmer == null) {
        break missingId;
      }

      return new LightRowBinding((LinearLayout) rootView, lightRowLightGlyphFrame, lightRowLightGlyph, lightRowName, lightRowSwitch, lightRowDimmer);
    }
    // Example: if light_row_switch is missing, the frame, glyph and name lookups succeed, id holds
    // R.id.light_row_switch, and the message names that view; the dimmer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
