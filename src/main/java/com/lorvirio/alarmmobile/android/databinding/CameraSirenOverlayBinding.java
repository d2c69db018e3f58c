/*
 * Binds the camera_siren_overlay layout: a FrameLayout root, exposed both through getRoot and as a
 * named container field, plus one ImageView icon. inflate builds the tree and delegates to bind.
 * bind looks up the icon and either constructs the binding or throws a NullPointerException
 * carrying the icon's resource name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CameraSirenOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView; bind fills it by casting the root, not by searching.
   */
  @NonNull
  public final FrameLayout cameraSirenOverlayContainer;

  @NonNull
  public final ImageView cameraSirenOverlayIcon;

  private CameraSirenOverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraSirenOverlayContainer, @NonNull ImageView cameraSirenOverlayIcon) {
    this.rootView = rootView;
    this.cameraSirenOverlayContainer = cameraSirenOverlayContainer;
    this.cameraSirenOverlayIcon = cameraSirenOverlayIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSirenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSirenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_siren_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSirenOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // child lookup.
      FrameLayout cameraSirenOverlayContainer = (FrameLayout) rootView;

      id = R.id.camera_siren_overlay_icon;
      ImageView cameraSirenOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraSirenOverlayIcon == null) {
        break missingId;
      }

      return new CameraSirenOverlayBinding((FrameLayout) rootView, cameraSirenOverlayContainer, cameraSirenOverlayIcon);
    }
    // Reached only through the break, so id is the icon's resource id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
