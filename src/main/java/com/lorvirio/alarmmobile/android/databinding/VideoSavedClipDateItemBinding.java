/*
 * Wraps the LinearLayout root of the video_saved_clip_date_item layout together with its one
 * timestamp text view. inflate builds the layout and passes its root to bind, which looks up the
 * timestamp by id and either returns the binding or throws with the resource name of the missing
 * id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoSavedClipDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView videoSavedClipTimestamp;

  private VideoSavedClipDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView videoSavedClipTimestamp) {
    this.rootView = rootView;
    this.videoSavedClipTimestamp = videoSavedClipTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSavedClipDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout parameters while still
    // returning the layout's own root; the root is added to parent afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_saved_clip_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSavedClipDateItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.video_saved_clip_timestamp;
      AlarmTextView videoSavedClipTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipTimestamp == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if rootView is not a LinearLayout.
      return new VideoSavedClipDateItemBinding((LinearLayout) rootView, videoSavedClipTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
