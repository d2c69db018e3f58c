/*
 * Binds the recording_schedules_layout layout, holding a header text and an inner LinearLayout
 * meant for schedule rows. The inflate overloads create the tree and pass it to bind. bind finds
 * both views by ID, header first, and either returns the instance or throws naming the first
 * absent ID. This class adds no rows itself; callers fill recordingSchedulesLayout through the
 * field.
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
 * Binding for recording_schedules_layout: a header over the rows of recording schedules.
 */
public final class RecordingSchedulesLayoutBinding implements ViewBinding {
  /**
   * Outer root returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView recordingSchedulesHeader;

  /**
   * A separate LinearLayout looked up by ID under the root, distinct from rootView even though
   * both have the same type and the field shares the layout's name.
   */
  @NonNull
  public final LinearLayout recordingSchedulesLayout;

  private RecordingSchedulesLayoutBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView recordingSchedulesHeader, @NonNull LinearLayout recordingSchedulesLayout) {
    this.rootView = rootView;
    this.recordingSchedulesHeader = recordingSchedulesHeader;
    this.recordingSchedulesLayout = recordingSchedulesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingSchedulesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the tree is returned detached, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingSchedulesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than the parent;
    // the parent only shapes layout params.
    View root = inflater.inflate(R.layout.recording_schedules_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingSchedulesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recording_schedules_header;
      AlarmTextView recordingSchedulesHeader = ViewBindings.findChildViewById(rootView, id);
      if (recordingSchedulesHeader == null) {
        break missingId;
      }

      id = R.id.recording_schedules_layout;
      LinearLayout recordingSchedulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingSchedulesLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new RecordingSchedulesLayoutBinding((LinearLayout) rootView, recordingSchedulesHeader, recordingSchedulesLayout);
    }
    // Suppose the header is found but the inner layout is not: id holds
    // R.id.recording_schedules_layout, whose full name, such as
    // com.lorvirio.alarmmobile.android:id/recording_schedules_layout, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
