/*
 * Binds safety_button_timeline_list_date_item, a row holding only a date text, used between
 * timeline entries. The inflate overloads create the row and bind looks up its single view. With
 * only one lookup, a failed bind always names timeline_date.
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
 * Single-view binding: timelineDate plus the root returned by getRoot.
 */
public final class SafetyButtonTimelineListDateItemBinding implements ViewBinding {
  /**
   * The row's root; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView timelineDate;

  private SafetyButtonTimelineListDateItemBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView timelineDate) {
    this.rootView = rootView;
    this.timelineDate = timelineDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyButtonTimelineListDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyButtonTimelineListDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes inflate return the row's
    // own root for bind.
    View root = inflater.inflate(R.layout.safety_button_timeline_list_date_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyButtonTimelineListDateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_date;
      AlarmTextView timelineDate = ViewBindings.findChildViewById(rootView, id);
      if (timelineDate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new SafetyButtonTimelineListDateItemBinding((LinearLayout) rootView, timelineDate);
    }
    // With one lookup, id can only be R.id.timeline_date here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
