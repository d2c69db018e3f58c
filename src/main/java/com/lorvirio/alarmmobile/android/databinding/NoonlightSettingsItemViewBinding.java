/*
 * Holds direct references to the five child views of the noonlight_settings_item_view layout,
 * whose root is a ConstraintLayout, so callers can read them without repeated ID lookups. inflate
 * builds the layout and hands its root to bind. bind finds each child by ID, then either builds
 * the holder or throws an exception naming the first ID it could not find. Every public field is
 * final and set once in the private constructor, so a holder exists only when all five children
 * were found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class NoonlightSettingsItemViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the ViewBinding contract
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RtlImageView settingsArrowIcon;

  @NonNull
  public final View settingsItemDivider;

  @NonNull
  public final RtlImageView settingsItemIcon;

  @NonNull
  public final AlarmTextView settingsItemLabel;

  @NonNull
  public final AlarmTextView settingsItemText;

  private NoonlightSettingsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RtlImageView settingsArrowIcon, @NonNull View settingsItemDivider,
      @NonNull RtlImageView settingsItemIcon, @NonNull AlarmTextView settingsItemLabel,
      @NonNull AlarmTextView settingsItemText) {
    this.rootView = rootView;
    this.settingsArrowIcon = settingsArrowIcon;
    this.settingsItemDivider = settingsItemDivider;
    this.settingsItemIcon = settingsItemIcon;
    this.settingsItemLabel = settingsItemLabel;
    this.settingsItemText = settingsItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSettingsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, and bind must receive that root; passing parent still lets the root take layout
    // params from it. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.noonlight_settings_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightSettingsItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break out of this block leaves it on the first
    // missing view. For example, if the arrow and divider are found but settings_item_icon is not,
    // the message names settings_item_icon and the last two IDs are never searched.
    missingId: {
      id = R.id.settings_arrow_icon;
      RtlImageView settingsArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsArrowIcon == null) {
        break missingId;
      }

      id = R.id.settings_item_divider;
      View settingsItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemDivider == null) {
        break missingId;
      }

      id = R.id.settings_item_icon;
      RtlImageView settingsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.id.settings_item_label;
      AlarmTextView settingsItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemLabel == null) {
        break missingId;
      }

      id = R.id.settings_item_text;
      AlarmTextView settingsItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemText == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other root type raises
      // ClassCastException here, even when every child was found.
      return new NoonlightSettingsItemViewBinding((ConstraintLayout) rootView, settingsArrowIcon,
          settingsItemDivider, settingsItemIcon, settingsItemLabel, settingsItemText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
