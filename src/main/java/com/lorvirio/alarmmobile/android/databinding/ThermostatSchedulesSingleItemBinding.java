/*
 * Wraps the inflated thermostat_schedules_single_item tree, exposing its root LinearLayout, one
 * icon and two text views. Both inflate overloads end in bind, the sole caller of the private
 * constructor, so an instance exists only after all three children were found by id. bind can also
 * wrap a tree inflated elsewhere.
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
 * Holds the views of the thermostat_schedules_single_item layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class ThermostatSchedulesSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView statusText;

  private ThermostatSchedulesSingleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon, @NonNull TextView itemTitle, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSchedulesSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSchedulesSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because an attaching inflate returns the parent
    // instead of the layout root. The parent still supplies the root's layout params, and addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.thermostat_schedules_single_item, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSchedulesSingleItemBinding bind(@NonNull View rootView) {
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

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ThermostatSchedulesSingleItemBinding((LinearLayout) rootView, itemIcon, itemTitle, statusText);
    }
    // Reached only via break, with id holding the first failed lookup. If item_title were missing,
    // the message would end with its resource name, such as one ending in id/item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
