/*
 * Binds lightguard_settings_hub_item, a LinearLayout root with one required TextView title. Both
 * inflate forms end in bind, which throws if the title is not found, so every returned holder has
 * lightguardHubItemTitle set.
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

public final class LightguardSettingsHubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lightguardHubItemTitle;

  private LightguardSettingsHubItemBinding(@NonNull LinearLayout rootView, @NonNull TextView lightguardHubItemTitle) {
    this.rootView = rootView;
    this.lightguardHubItemTitle = lightguardHubItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightguardSettingsHubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes with no container to apply to; the
    // three-argument form with a parent and false keeps them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightguardSettingsHubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lightguard_settings_hub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightguardSettingsHubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lightguard_hub_item_title;
      TextView lightguardHubItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightguardHubItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown after the title was already found.
      return new LightguardSettingsHubItemBinding((LinearLayout) rootView, lightguardHubItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
