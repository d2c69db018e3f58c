/*
 * Binds lightguard_settings_hub_fragment, a FrameLayout root that holds one RecyclerView.
 * Inflation ends in bind, which finds the list by id and throws if it is absent, so every returned
 * holder has a list. No adapter or layout manager is set here.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class LightguardSettingsHubFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView lightGuardSettingsHubRecyclerview;

  private LightguardSettingsHubFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView lightGuardSettingsHubRecyclerview) {
    this.rootView = rootView;
    this.lightGuardSettingsHubRecyclerview = lightGuardSettingsHubRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightguardSettingsHubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent is used only for the root's layout parameters and the view
   * is left unattached; with true, parent must be non-null.
   */
  @NonNull
  public static LightguardSettingsHubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lightguard_settings_hub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightguardSettingsHubFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.light_guard_settings_hub_recyclerview;
      RecyclerView lightGuardSettingsHubRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lightGuardSettingsHubRecyclerview == null) {
        break missingId;
      }

      return new LightguardSettingsHubFragmentBinding((FrameLayout) rootView, lightGuardSettingsHubRecyclerview);
    }
    // There is only one lookup, so when this runs id is always
    // R.id.light_guard_settings_hub_recyclerview and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
