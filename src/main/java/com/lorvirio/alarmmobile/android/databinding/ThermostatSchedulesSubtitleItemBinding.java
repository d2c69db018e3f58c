/*
 * Binds the thermostat_schedules_subtitle_item layout: a LinearLayout root holding an icon, title,
 * subtitle and separate heat and cool temperature texts. inflate builds the tree and defers to
 * bind, which looks up the five children in a fixed order and constructs the binding only when all
 * are present. Callers read the public fields to fill the row and add getRoot to the screen.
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
 * Holds the views of the thermostat_schedules_subtitle_item layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatSchedulesSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView heatTempText;

  @NonNull
  public final TextView coolTempText;

  private ThermostatSchedulesSubtitleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon, @NonNull TextView itemTitle, @NonNull TextView itemSubtitle, @NonNull TextView heatTempText, @NonNull TextView coolTempText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
    this.heatTempText = heatTempText;
    this.coolTempText = coolTempText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSchedulesSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSchedulesSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs.
    // Passing parent still lets the inflater size the root for it.
    View root = inflater.inflate(R.layout.thermostat_schedules_subtitle_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSchedulesSubtitleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.heat_temp_text;
      TextView heatTempText = ViewBindings.findChildViewById(rootView, id);
      if (heatTempText == null) {
        break missingId;
      }

      id = R.id.cool_temp_text;
      TextView coolTempText = ViewBindings.findChildViewById(rootView, id);
      if (coolTempText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new ThermostatSchedulesSubtitleItemBinding((LinearLayout) rootView, itemIcon, itemTitle, itemSubtitle, heatTempText, coolTempText);
    }
    // Lookups run icon, title, subtitle, heat, cool, so when both temperature texts are absent
    // only heat_temp_text is named. getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
