/*
 * Gives typed access to a saved-clips list screen made of two AlarmTextViews, a RecyclerView, an
 * AlarmSwipeRefreshLayout and a BrandedProgressBar. bind finds each one by id under an already
 * inflated root, in field order, and builds the binding only when all five are present. Otherwise
 * it throws with the resource name of the first id that was missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SavedClipsVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView filteredResults;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AlarmTextView videoSavedClipsNoClips;

  @NonNull
  public final BrandedProgressBar videoSavedClipsProgressBar;

  private SavedClipsVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView filteredResults, @NonNull RecyclerView recyclerView,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout,
      @NonNull AlarmTextView videoSavedClipsNoClips,
      @NonNull BrandedProgressBar videoSavedClipsProgressBar) {
    this.rootView = rootView;
    this.filteredResults = filteredResults;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videoSavedClipsNoClips = videoSavedClipsNoClips;
    this.videoSavedClipsProgressBar = videoSavedClipsProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedClipsVideoFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it names the view that could not be found. For
    // example, if filtered_results is found but the second lookup returns null, it holds
    // recycler_view.
    int id;
    missingId: {
      id = R.id.filtered_results;
      // Like every lookup here, this searches beneath the root only, and the declared local type
      // decides the cast applied to whatever view carries the id.
      AlarmTextView filteredResults = ViewBindings.findChildViewById(rootView, id);
      if (filteredResults == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      AlarmSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.video_saved_clips_no_clips;
      AlarmTextView videoSavedClipsNoClips = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipsNoClips == null) {
        break missingId;
      }

      id = R.id.video_saved_clips_progress_bar;
      BrandedProgressBar videoSavedClipsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipsProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a wrong root
      // type is reported as a ClassCastException rather than as a missing id.
      return new SavedClipsVideoFragmentBinding((ConstraintLayout) rootView, filteredResults,
          recyclerView, swipeRefreshLayout, videoSavedClipsNoClips, videoSavedClipsProgressBar);
    }
    // Converts the failed id to its resource name for the message; the throw below is the only way
    // out of bind when the labelled block is left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
