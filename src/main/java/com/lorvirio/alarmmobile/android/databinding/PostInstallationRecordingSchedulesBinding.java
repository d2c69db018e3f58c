/*
 * Binds the post_installation_recording_schedules layout: a LinearLayout root with an included
 * header bound through CameraInstallationsHeaderBinding, a ProgressBar, a LinearLayout container
 * and an included schedules section bound through RecordingSchedulesLayoutBinding. bind resolves
 * the four ids in that order and binds each include when it is found. It returns the holder only
 * if all four are present, and both inflate overloads end in bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for post_installation_recording_schedules: the header, a spinner while the schedules load and the list of the camera's recording schedules.
 */
public final class PostInstallationRecordingSchedulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraInstallationsHeaderBinding callOutHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The container and the nested schedules section have separate ids, so both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout recordingSchedulesContainer;

  /**
   * This field is typed as RecordingSchedulesLayoutBinding, so the included section's views are
   * reached through that binding rather than as a raw view.
   */
  @NonNull
  public final RecordingSchedulesLayoutBinding recordingSchedulesLinearLayout;

  private PostInstallationRecordingSchedulesBinding(@NonNull LinearLayout rootView, @NonNull CameraInstallationsHeaderBinding callOutHeader, @NonNull ProgressBar progressBar, @NonNull LinearLayout recordingSchedulesContainer, @NonNull RecordingSchedulesLayoutBinding recordingSchedulesLinearLayout) {
    this.rootView = rootView;
    this.callOutHeader = callOutHeader;
    this.progressBar = progressBar;
    this.recordingSchedulesContainer = recordingSchedulesContainer;
    this.recordingSchedulesLinearLayout = recordingSchedulesLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationRecordingSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInstallationRecordingSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout params; attachToParent true
    // adds it through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.post_installation_recording_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInstallationRecordingSchedulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_out_header;
      // The header is fetched as a plain View and handed to the nested bind; any failure there
      // happens before progress_bar is looked up.
      View callOutHeader = ViewBindings.findChildViewById(rootView, id);
      if (callOutHeader == null) {
        break missingId;
      }
      CameraInstallationsHeaderBinding binding_callOutHeader = CameraInstallationsHeaderBinding.bind(callOutHeader);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recording_schedules_container;
      LinearLayout recordingSchedulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingSchedulesContainer == null) {
        break missingId;
      }

      id = R.id.recording_schedules_linear_layout;
      View recordingSchedulesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingSchedulesLinearLayout == null) {
        break missingId;
      }
      // This is the last lookup; any failure inside the schedules include comes from
      // RecordingSchedulesLayoutBinding.bind rather than from the message below.
      RecordingSchedulesLayoutBinding binding_recordingSchedulesLinearLayout = RecordingSchedulesLayoutBinding.bind(recordingSchedulesLinearLayout);

      return new PostInstallationRecordingSchedulesBinding((LinearLayout) rootView, binding_callOutHeader, progressBar, recordingSchedulesContainer, binding_recordingSchedulesLinearLayout);
    }
    // This is reached only by a break, with id set to whichever of the four ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
