/*
 * Wraps the video_toggle_button layout: inflate builds the view tree and hands it to bind, which
 * finds the description text, the switch and the title text by id. bind stores those three views
 * with the ConstraintLayout root in final fields. Callers show the view from getRoot and use the
 * three public fields to set text or react to the switch.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class VideoToggleButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView videoToggleDescription;

  @NonNull
  public final SwitchCompat videoToggleSwitch;

  @NonNull
  public final TextView videoToggleText;

  private VideoToggleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView videoToggleDescription, @NonNull SwitchCompat videoToggleSwitch, @NonNull TextView videoToggleText) {
    this.rootView = rootView;
    this.videoToggleDescription = videoToggleDescription;
    this.videoToggleSwitch = videoToggleSwitch;
    this.videoToggleText = videoToggleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params, and attaching happens on
    // the next lines; attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.video_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out while id still names that view. For
    // example, if the switch is absent, id is R.id.video_toggle_switch and the message ends in a
    // name of the form package:id/video_toggle_switch.
    missingId: {
      id = R.id.video_toggle_description;
      TextView videoToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoToggleDescription == null) {
        break missingId;
      }

      id = R.id.video_toggle_switch;
      SwitchCompat videoToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoToggleSwitch == null) {
        break missingId;
      }

      id = R.id.video_toggle_text;
      TextView videoToggleText = ViewBindings.findChildViewById(rootView, id);
      if (videoToggleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VideoToggleButtonBinding((ConstraintLayout) rootView, videoToggleDescription, videoToggleSwitch, videoToggleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
