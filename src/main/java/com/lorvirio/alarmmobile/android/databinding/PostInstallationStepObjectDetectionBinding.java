/*
 * Gathers the views of a ConstraintLayout-rooted object-detection step: a guideline, a schedule
 * button, an image, a skip description and a nested camera-installations header binding. Callers
 * hand an already inflated root to bind, which resolves each id in turn and returns a fully
 * populated instance. If a view is absent, bind throws a NullPointerException that names that
 * view's resource. No inflate method is offered, so inflation is done elsewhere and the resulting
 * view is then passed to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class PostInstallationStepObjectDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout Guideline is exposed even though it draws nothing, so that code can read or move the
   * line the other views are constrained to.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AlarmButton objectDetectionCreateRecordingSchedule;

  /**
   * The binding of the included header layout, not a View, so its own children are reached through
   * it.
   */
  @NonNull
  public final CameraInstallationsHeaderBinding objectDetectionHeader;

  @NonNull
  public final ImageView objectDetectionImage;

  @NonNull
  public final TextView objectDetectionSkipDesc;

  private PostInstallationStepObjectDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline,
      @NonNull AlarmButton objectDetectionCreateRecordingSchedule,
      @NonNull CameraInstallationsHeaderBinding objectDetectionHeader,
      @NonNull ImageView objectDetectionImage, @NonNull TextView objectDetectionSkipDesc) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.objectDetectionCreateRecordingSchedule = objectDetectionCreateRecordingSchedule;
    this.objectDetectionHeader = objectDetectionHeader;
    this.objectDetectionImage = objectDetectionImage;
    this.objectDetectionSkipDesc = objectDetectionSkipDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationStepObjectDetectionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run top to bottom, so when several views are absent only the first one found missing
    // is reported, for example guideline before the image.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.object_detection_create_recording_schedule;
      AlarmButton objectDetectionCreateRecordingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (objectDetectionCreateRecordingSchedule == null) {
        break missingId;
      }

      id = R.id.object_detection_header;
      View objectDetectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (objectDetectionHeader == null) {
        break missingId;
      }
      // The header is bound only after its View is known to exist, so the nested bind never
      // receives null.
      CameraInstallationsHeaderBinding binding_objectDetectionHeader = CameraInstallationsHeaderBinding.bind(objectDetectionHeader);

      id = R.id.object_detection_image;
      ImageView objectDetectionImage = ViewBindings.findChildViewById(rootView, id);
      if (objectDetectionImage == null) {
        break missingId;
      }

      id = R.id.object_detection_skip_desc;
      TextView objectDetectionSkipDesc = ViewBindings.findChildViewById(rootView, id);
      if (objectDetectionSkipDesc == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout's root is of that type; a different root
      // causes ClassCastException here.
      return new PostInstallationStepObjectDetectionBinding((ConstraintLayout) rootView, guideline,
          objectDetectionCreateRecordingSchedule, binding_objectDetectionHeader,
          objectDetectionImage, objectDetectionSkipDesc);
    }
    // The error message is the fixed prefix followed by the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
