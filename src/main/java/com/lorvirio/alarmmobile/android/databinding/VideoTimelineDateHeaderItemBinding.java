/*
 * Binds the video_timeline_date_header_item layout, whose root is a ConstraintLayout, to a header
 * TextView and a filter ImageView. The inflate overloads create the view and call bind. bind
 * resolves the header text first and the filter button second, and throws a NullPointerException
 * naming the first ID that is not found below the root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class VideoTimelineDateHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timelineDateHeaderText;

  @NonNull
  public final ImageView timelineFilterButton;

  private VideoTimelineDateHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timelineDateHeaderText, @NonNull ImageView timelineFilterButton) {
    this.rootView = rootView;
    this.timelineDateHeaderText = timelineDateHeaderText;
    this.timelineFilterButton = timelineFilterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTimelineDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTimelineDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root. With true it would
    // be parent, and the cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.video_timeline_date_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTimelineDateHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_date_header_text;
      // The search covers only views below rootView, so a matching ID outside this item is never
      // picked up.
      TextView timelineDateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (timelineDateHeaderText == null) {
        break missingId;
      }

      id = R.id.timeline_filter_button;
      // A view with this ID of a type other than ImageView throws ClassCastException on assignment
      // instead of breaking to the error path.
      ImageView timelineFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineFilterButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. It runs only after both children
      // are found.
      return new VideoTimelineDateHeaderItemBinding((ConstraintLayout) rootView, timelineDateHeaderText, timelineFilterButton);
    }
    // When both children are missing, id still names timeline_date_header_text, because that
    // lookup fails first and the second is never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
