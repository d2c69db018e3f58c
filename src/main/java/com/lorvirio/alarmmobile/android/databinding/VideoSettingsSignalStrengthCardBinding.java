/*
 * Binds the video_settings_signal_strength_card layout, whose root is a FrameLayout, to an icon
 * ImageView, a request Button, and signal-health and update-time TextViews. The inflate overloads
 * create the view and call bind. bind resolves the four children in that order, and the first one
 * it cannot find ends the search with a NullPointerException naming that ID. Each field is final
 * and non-null once bind returns.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsSignalStrengthCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final TextView signalHealth;

  @NonNull
  public final TextView updateTime;

  private VideoSettingsSignalStrengthCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull Button requestButton, @NonNull TextView signalHealth, @NonNull TextView updateTime) {
    this.rootView = rootView;
    this.icon = icon;
    this.requestButton = requestButton;
    this.signalHealth = signalHealth;
    this.updateTime = updateTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsSignalStrengthCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsSignalStrengthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout is returned and cast in bind. parent only
    // contributes layout params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.video_settings_signal_strength_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsSignalStrengthCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.request_button;
      // findChildViewById takes its type from the assignment. A view with this ID that is not a
      // Button throws ClassCastException here.
      Button requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.signal_health;
      // Lookups stop at the first null. If request_button and update_time were both absent, the
      // message would name request_button, and signal_health and update_time would never be
      // searched.
      TextView signalHealth = ViewBindings.findChildViewById(rootView, id);
      if (signalHealth == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      return new VideoSettingsSignalStrengthCardBinding((FrameLayout) rootView, icon, requestButton, signalHealth, updateTime);
    }
    // id still holds the ID whose lookup returned null. Its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
