/*
 * Wraps an already-inflated in-flight control tab layout and holds typed references to its
 * fourteen child views, so callers need no repeated lookups. The static bind method is the only
 * way to build an instance: it looks up each child by resource ID in a fixed order and passes the
 * results to the private constructor, which just stores them. If any lookup returns null, bind
 * stops at that view and throws a NullPointerException naming its resource, so an instance never
 * holds a null field. getRoot returns the same view that was passed to bind, typed as FrameLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class DroneInflightControlTabBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; bind casts it to FrameLayout, so binding a
   * layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView controlGoToPoi;

  @NonNull
  public final TextView controlGoToPoiLabel;

  @NonNull
  public final ImageView controlResume;

  @NonNull
  public final TextView controlResumeLabel;

  @NonNull
  public final ImageView controlYawLeft;

  @NonNull
  public final TextView controlYawLeftLabel;

  @NonNull
  public final ImageView controlYawRight;

  @NonNull
  public final TextView controlYawRightLabel;

  @NonNull
  public final ConstraintLayout droneControlsContainer;

  @NonNull
  public final FrameLayout pauseToControl;

  @NonNull
  public final AlarmButton pauseToControlButton;

  @NonNull
  public final TextView pauseToControlDescription;

  @NonNull
  public final TextView pauseToControlHeader;

  @NonNull
  public final ImageView pauseToControlIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null and is stored without further checks.
   */
  private DroneInflightControlTabBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView controlGoToPoi, @NonNull TextView controlGoToPoiLabel,
      @NonNull ImageView controlResume, @NonNull TextView controlResumeLabel,
      @NonNull ImageView controlYawLeft, @NonNull TextView controlYawLeftLabel,
      @NonNull ImageView controlYawRight, @NonNull TextView controlYawRightLabel,
      @NonNull ConstraintLayout droneControlsContainer, @NonNull FrameLayout pauseToControl,
      @NonNull AlarmButton pauseToControlButton, @NonNull TextView pauseToControlDescription,
      @NonNull TextView pauseToControlHeader, @NonNull ImageView pauseToControlIcon) {
    this.rootView = rootView;
    this.controlGoToPoi = controlGoToPoi;
    this.controlGoToPoiLabel = controlGoToPoiLabel;
    this.controlResume = controlResume;
    this.controlResumeLabel = controlResumeLabel;
    this.controlYawLeft = controlYawLeft;
    this.controlYawLeftLabel = controlYawLeftLabel;
    this.controlYawRight = controlYawRight;
    this.controlYawRightLabel = controlYawRightLabel;
    this.droneControlsContainer = droneControlsContainer;
    this.pauseToControl = pauseToControl;
    this.pauseToControlButton = pauseToControlButton;
    this.pauseToControlDescription = pauseToControlDescription;
    this.pauseToControlHeader = pauseToControlHeader;
    this.pauseToControlIcon = pauseToControlIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DroneInflightControlTabBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, when a lookup fails and control breaks out of the
    // block, id still holds the ID of the view that was missing.
    int id;
    // Each break jumps past the return to the error path after the block; the block ends in a
    // return, so it never falls through on success.
    missingId: {
      id = R.id.control_go_to_poi;
      // findChildViewById returns null when no view under rootView has this ID; its generic result
      // is cast to ImageView on assignment, so a view with this ID but another class raises
      // ClassCastException rather than null.
      ImageView controlGoToPoi = ViewBindings.findChildViewById(rootView, id);
      if (controlGoToPoi == null) {
        break missingId;
      }

      id = R.id.control_go_to_poi_label;
      TextView controlGoToPoiLabel = ViewBindings.findChildViewById(rootView, id);
      if (controlGoToPoiLabel == null) {
        break missingId;
      }

      id = R.id.control_resume;
      ImageView controlResume = ViewBindings.findChildViewById(rootView, id);
      if (controlResume == null) {
        break missingId;
      }

      id = R.id.control_resume_label;
      TextView controlResumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (controlResumeLabel == null) {
        break missingId;
      }

      id = R.id.control_yaw_left;
      ImageView controlYawLeft = ViewBindings.findChildViewById(rootView, id);
      if (controlYawLeft == null) {
        break missingId;
      }

      id = R.id.control_yaw_left_label;
      TextView controlYawLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (controlYawLeftLabel == null) {
        break missingId;
      }

      id = R.id.control_yaw_right;
      ImageView controlYawRight = ViewBindings.findChildViewById(rootView, id);
      if (controlYawRight == null) {
        break missingId;
      }

      id = R.id.control_yaw_right_label;
      TextView controlYawRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (controlYawRightLabel == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss, so if both this container and
      // a later view are absent, only this one is reported.
      id = R.id.drone_controls_container;
      ConstraintLayout droneControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (droneControlsContainer == null) {
        break missingId;
      }

      id = R.id.pause_to_control;
      FrameLayout pauseToControl = ViewBindings.findChildViewById(rootView, id);
      if (pauseToControl == null) {
        break missingId;
      }

      id = R.id.pause_to_control_button;
      AlarmButton pauseToControlButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseToControlButton == null) {
        break missingId;
      }

      id = R.id.pause_to_control_description;
      TextView pauseToControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (pauseToControlDescription == null) {
        break missingId;
      }

      id = R.id.pause_to_control_header;
      TextView pauseToControlHeader = ViewBindings.findChildViewById(rootView, id);
      if (pauseToControlHeader == null) {
        break missingId;
      }

      id = R.id.pause_to_control_icon;
      ImageView pauseToControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseToControlIcon == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the FrameLayout cast comes last, so a
      // wrong root type surfaces only after every child was found.
      return new DroneInflightControlTabBinding((FrameLayout) rootView, controlGoToPoi,
          controlGoToPoiLabel, controlResume, controlResumeLabel, controlYawLeft,
          controlYawLeftLabel, controlYawRight, controlYawRightLabel, droneControlsContainer,
          pauseToControl, pauseToControlButton, pauseToControlDescription, pauseToControlHeader,
          pauseToControlIcon);
    }
    // Turns the numeric ID left in id into its full resource name, of the form
    // package:id/control_resume if that lookup failed, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a caller that wants to handle a missing view has to catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
