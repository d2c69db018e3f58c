/*
 * Binds a loading row whose ConstraintLayout root holds one BrandedProgressBar. With only one
 * required child, bind needs no labeled block. It looks up the bar, throws a NullPointerException
 * naming its resource when the bar is absent, and otherwise casts the root and wraps both views.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class TimelineSimpleLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandedProgressBar timelineProgressBar;

  private TimelineSimpleLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandedProgressBar timelineProgressBar) {
    this.rootView = rootView;
    this.timelineProgressBar = timelineProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineSimpleLoadingItemBinding bind(@NonNull View rootView) {
    int id = R.id.timeline_progress_bar;
    BrandedProgressBar timelineProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (timelineProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the bar is found, so a missing bar is reported before a wrong root
    // type would raise ClassCastException.
    return new TimelineSimpleLoadingItemBinding((ConstraintLayout) rootView, timelineProgressBar);
  }
}
