/*
 * Binds a FrameLayout root to its progress bar, its RecyclerView and its swipe-refresh layout.
 * bind is the only way to build a binding. It looks up the three children in that order and
 * returns a binding only when all are present; otherwise it throws, naming the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class VideoSettingsDeviceOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrandedProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefresh;

  private VideoSettingsDeviceOverviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BrandedProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull AlarmSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which id is reported. With both recycler and swipe_refresh
   * absent, the message names recycler, because its check breaks out first.
   */
  @NonNull
  public static VideoSettingsDeviceOverviewFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progress_bar;
      BrandedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      AlarmSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root passed in must itself be a FrameLayout, or this cast throws ClassCastException
      // after the three lookups have succeeded.
      return new VideoSettingsDeviceOverviewFragmentBinding((FrameLayout) rootView, progressBar,
          recycler, swipeRefresh);
    }
    // id still holds the value set just before the failed lookup, which is why every lookup
    // assigns id before calling findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
