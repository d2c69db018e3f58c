/*
 * Binds configure_camera_header_item, a single AlarmTextView under a LinearLayout root. Only the
 * three-argument inflate exists, so the parent and attach choice are always given by the caller.
 * Inflation delegates to bind, which throws naming header_text if that view is absent.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * The header of the installing cameras list: how many of them are installed.
 */
public final class ConfigureCameraHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be an AlarmTextView with R.id.header_text; the text itself is set by callers, not here.
   */
  @NonNull
  public final AlarmTextView headerText;

  private ConfigureCameraHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureCameraHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the header's own root because attachToRoot is false; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.configure_camera_header_item, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureCameraHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_text;
      AlarmTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a wrong root type throws
      // ClassCastException only when header_text exists.
      return new ConfigureCameraHeaderItemBinding((LinearLayout) rootView, headerText);
    }
    // The ID becomes package:id/header_text text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
