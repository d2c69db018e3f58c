/*
 * Binds the video_settings_row_item layout, whose root is a LinearLayout, to a title and a
 * subtitle AlarmTextView. Both inflate overloads pass the new view to bind. bind looks up the
 * subtitle first and then the title, and throws a NullPointerException naming the first ID that
 * has no matching view. The resulting object holds the three views in final fields, so binding a
 * different view means calling bind again for a new instance.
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

public final class VideoSettingsRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView videoSettingsRowSubtitle;

  @NonNull
  public final AlarmTextView videoSettingsRowTitle;

  private VideoSettingsRowItemBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView videoSettingsRowSubtitle, @NonNull AlarmTextView videoSettingsRowTitle) {
    this.rootView = rootView;
    this.videoSettingsRowSubtitle = videoSettingsRowSubtitle;
    this.videoSettingsRowTitle = videoSettingsRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the LinearLayout root. parent
    // only supplies its layout params here.
    View root = inflater.inflate(R.layout.video_settings_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_settings_row_subtitle;
      // The search covers only views below rootView. The root itself is not matched, so the same
      // ID elsewhere in the window cannot be picked up. A view of a different type under this ID
      // makes the assignment throw ClassCastException rather than break.
      AlarmTextView videoSettingsRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsRowSubtitle == null) {
        break missingId;
      }

      id = R.id.video_settings_row_title;
      AlarmTextView videoSettingsRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsRowTitle == null) {
        // If both views are missing, the message names video_settings_row_subtitle, because the
        // subtitle lookup runs and fails first.
        break missingId;
      }

      return new VideoSettingsRowItemBinding((LinearLayout) rootView, videoSettingsRowSubtitle, videoSettingsRowTitle);
    }
    // id holds whichever lookup failed last. Its resource name is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
