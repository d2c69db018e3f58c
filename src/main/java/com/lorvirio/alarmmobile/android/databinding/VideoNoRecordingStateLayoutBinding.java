/*
 * Binds the no-recording state overlay: back and next image buttons, a group of the overlay's
 * views and a timestamp text, under a root typed as View. Callers either inflate the overlay or
 * bind an existing view. bind looks up all four children in order and either returns a holder with
 * every field set or throws naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoNoRecordingStateLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnNoRecordingBack;

  @NonNull
  public final ImageView btnNoRecordingNext;

  /**
   * A ConstraintLayout Group, so showing or hiding it toggles all of its referenced views
   * together.
   */
  @NonNull
  public final Group noVideoRecordingGroup;

  @NonNull
  public final AlarmTextView txtNoRecordingCurrentTimestamp;

  private VideoNoRecordingStateLayoutBinding(@NonNull View rootView,
      @NonNull ImageView btnNoRecordingBack,
      @NonNull ImageView btnNoRecordingNext,
      @NonNull Group noVideoRecordingGroup,
      @NonNull AlarmTextView txtNoRecordingCurrentTimestamp) {
    this.rootView = rootView;
    this.btnNoRecordingBack = btnNoRecordingBack;
    this.btnNoRecordingNext = btnNoRecordingNext;
    this.noVideoRecordingGroup = noVideoRecordingGroup;
    this.txtNoRecordingCurrentTimestamp = txtNoRecordingCurrentTimestamp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNoRecordingStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNoRecordingStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is inflated against parent for layout params but not attached, so
    // inflate returns this layout's root and bind gets the view it expects.
    View root = inflater.inflate(R.layout.video_no_recording_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNoRecordingStateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With back and next present but the group missing, the block breaks with id set to
    // no_video_recording_group, and the timestamp lookup is skipped.
    missingId: {
      id = R.id.btn_no_recording_back;
      ImageView btnNoRecordingBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNoRecordingBack == null) {
        break missingId;
      }

      id = R.id.btn_no_recording_next;
      ImageView btnNoRecordingNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNoRecordingNext == null) {
        break missingId;
      }

      id = R.id.no_video_recording_group;
      Group noVideoRecordingGroup = ViewBindings.findChildViewById(rootView, id);
      if (noVideoRecordingGroup == null) {
        break missingId;
      }

      id = R.id.txt_no_recording_current_timestamp;
      AlarmTextView txtNoRecordingCurrentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecordingCurrentTimestamp == null) {
        break missingId;
      }

      return new VideoNoRecordingStateLayoutBinding((View) rootView, btnNoRecordingBack, btnNoRecordingNext, noVideoRecordingGroup, txtNoRecordingCurrentTimestamp);
    }
    // getResourceName turns the int id into a readable name for the message, such as one ending in
    // id/txt_no_recording_current_timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
