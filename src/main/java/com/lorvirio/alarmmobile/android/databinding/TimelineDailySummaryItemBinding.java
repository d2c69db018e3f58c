/*
 * Binds timeline_daily_summary_item: a LinearLayout root with a FrameLayout content container and
 * a header that is wrapped in a BaseCardHeaderBinding. bind checks the container first, then the
 * header view, and builds the header binding from that view before constructing this one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineDailySummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout holder; this binding looks up no children inside it.
   */
  @NonNull
  public final FrameLayout timelineDailySummaryContentContainer;

  @NonNull
  public final BaseCardHeaderBinding timelineDailySummaryHeader;

  private TimelineDailySummaryItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout timelineDailySummaryContentContainer, @NonNull BaseCardHeaderBinding timelineDailySummaryHeader) {
    this.rootView = rootView;
    this.timelineDailySummaryContentContainer = timelineDailySummaryContentContainer;
    this.timelineDailySummaryHeader = timelineDailySummaryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineDailySummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineDailySummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root; the parent only informs layout
    // params.
    View root = inflater.inflate(R.layout.timeline_daily_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineDailySummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_daily_summary_content_container;
      FrameLayout timelineDailySummaryContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineDailySummaryContentContainer == null) {
        break missingId;
      }

      id = R.id.timeline_daily_summary_header;
      // Found as a plain View, then converted to a typed binding; a missing header breaks out
      // before BaseCardHeaderBinding.bind runs.
      View timelineDailySummaryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (timelineDailySummaryHeaderView == null) {
        break missingId;
      }
      BaseCardHeaderBinding timelineDailySummaryHeader = BaseCardHeaderBinding.bind(timelineDailySummaryHeaderView);

      return new TimelineDailySummaryItemBinding((LinearLayout) rootView, timelineDailySummaryContentContainer, timelineDailySummaryHeader);
    }
    // If both children are missing, id still holds timeline_daily_summary_content_container, since
    // that lookup runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
