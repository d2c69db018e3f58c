/*
 * Inflates or wraps the device_selection_item layout. It exposes the LinearLayout root and the
 * TextView found by settings_title. Both inflate overloads end in bind, which throws a
 * NullPointerException naming settings_title if that view is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class DeviceSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Private, so instances come only from bind once the title view has been found.
   */
  private DeviceSelectionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and addView attaches the view by hand.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup, so the error path reports R.id.settings_title when it is
    // missing.
    missingId: {
      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new DeviceSelectionItemBinding((LinearLayout) rootView, settingsTitle);
    }
    // getResourceName turns the id into a readable "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
