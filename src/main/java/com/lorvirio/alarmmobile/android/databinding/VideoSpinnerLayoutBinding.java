/*
 * Binds the video_spinner_layout layout, whose root is a LinearLayout, to a group-name
 * AlarmTextView, an item-text AlarmTextView and an arrow ImageView. The inflate overloads build
 * the view and pass it to bind. bind looks up the group name, then the item text, then the arrow,
 * and throws a NullPointerException that names the first of these it cannot find. The resulting
 * binding holds the root and the three children in final fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView videoSpinnerGroupName;

  @NonNull
  public final AlarmTextView videoSpinnerItemText;

  @NonNull
  public final ImageView videoSpinnerArrow;

  private VideoSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView videoSpinnerGroupName,
      @NonNull AlarmTextView videoSpinnerItemText,
      @NonNull ImageView videoSpinnerArrow) {
    this.rootView = rootView;
    this.videoSpinnerGroupName = videoSpinnerGroupName;
    this.videoSpinnerItemText = videoSpinnerItemText;
    this.videoSpinnerArrow = videoSpinnerArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the LinearLayout. The addView
    // below attaches it only when the caller asks, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.video_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSpinnerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each search, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.video_spinner_group_name;
      AlarmTextView videoSpinnerGroupName = ViewBindings.findChildViewById(rootView, id);
      if (videoSpinnerGroupName == null) {
        break missingId;
      }

      id = R.id.video_spinner_item_text;
      // For example, if item text and arrow are both absent, the group name is found, this lookup
      // returns null, and the error names video_spinner_item_text.
      AlarmTextView videoSpinnerItemText = ViewBindings.findChildViewById(rootView, id);
      if (videoSpinnerItemText == null) {
        break missingId;
      }

      id = R.id.video_spinner_arrow;
      // An ID present with the wrong view type causes a ClassCastException on this assignment, not
      // a missing-ID error.
      ImageView videoSpinnerArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoSpinnerArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The constructor takes the arrow last, matching the order
      // of the lookups.
      return new VideoSpinnerLayoutBinding((LinearLayout) rootView, videoSpinnerGroupName, videoSpinnerItemText, videoSpinnerArrow);
    }
    // The name is resolved through rootView's Resources so the message shows the ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
