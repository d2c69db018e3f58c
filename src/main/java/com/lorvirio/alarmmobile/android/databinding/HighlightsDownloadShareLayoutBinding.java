/*
 * Holds typed references to a panel with three container, icon and label groups, a progress bar
 * and a text link, all inside a ConstraintLayout root. Both inflate overloads end in bind, which
 * takes the root by cast and then finds the eleven children by ID, in field order, before building
 * the object. Nothing is kept but the view references. The same root object is reachable through
 * both getRoot and highlightsDownloadShareLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the highlights_download_share_layout layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class HighlightsDownloadShareLayoutBinding implements ViewBinding {
  /**
   * The view returned by getRoot; it is the very object also stored in
   * highlightsDownloadShareLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root by a cast, not found by a lookup, so no ID check guards it.
   */
  @NonNull
  public final ConstraintLayout highlightsDownloadShareLayout;

  @NonNull
  public final LinearLayout replayContainer;

  @NonNull
  public final ImageView replayButton;

  @NonNull
  public final TextView replayLabel;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView downloadLabel;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView shareLabel;

  /**
   * Required like every other field: a layout lacking it makes bind throw, naming
   * sharing_progress_bar.
   */
  @NonNull
  public final ProgressBar sharingProgressBar;

  @NonNull
  public final TextView getMoreLink;

  private HighlightsDownloadShareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout highlightsDownloadShareLayout, @NonNull LinearLayout replayContainer, @NonNull ImageView replayButton, @NonNull TextView replayLabel, @NonNull LinearLayout downloadContainer, @NonNull ImageView downloadButton, @NonNull TextView downloadLabel, @NonNull LinearLayout shareContainer, @NonNull ImageView shareButton, @NonNull TextView shareLabel, @NonNull ProgressBar sharingProgressBar, @NonNull TextView getMoreLink) {
    this.rootView = rootView;
    this.highlightsDownloadShareLayout = highlightsDownloadShareLayout;
    this.replayContainer = replayContainer;
    this.replayButton = replayButton;
    this.replayLabel = replayLabel;
    this.downloadContainer = downloadContainer;
    this.downloadButton = downloadButton;
    this.downloadLabel = downloadLabel;
    this.shareContainer = shareContainer;
    this.shareButton = shareButton;
    this.shareLabel = shareLabel;
    this.sharingProgressBar = sharingProgressBar;
    this.getMoreLink = getMoreLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsDownloadShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightsDownloadShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params, and false keeps the return
    // value the inflated view itself. Attaching is left to the addView below, so it happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.highlights_download_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightsDownloadShareLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-ID check. The root needs no ID lookup because the
      // child searches below look beneath it.
      ConstraintLayout highlightsDownloadShareLayout = (ConstraintLayout) rootView;

      id = R.id.replay_container;
      // The lookup's result type is inferred from the variable it is assigned to. A view with this
      // ID but a different class therefore throws ClassCastException here instead of giving null.
      LinearLayout replayContainer = ViewBindings.findChildViewById(rootView, id);
      if (replayContainer == null) {
        break missingId;
      }

      id = R.id.replay_button;
      ImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.replay_label;
      TextView replayLabel = ViewBindings.findChildViewById(rootView, id);
      if (replayLabel == null) {
        break missingId;
      }

      id = R.id.download_container;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_label;
      TextView downloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadLabel == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.sharing_progress_bar;
      ProgressBar sharingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sharingProgressBar == null) {
        break missingId;
      }

      id = R.id.get_more_link;
      TextView getMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (getMoreLink == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as highlightsDownloadShareLayout, so
      // the two fields always hold the same object.
      return new HighlightsDownloadShareLayoutBinding((ConstraintLayout) rootView, highlightsDownloadShareLayout, replayContainer, replayButton, replayLabel, downloadContainer, downloadButton, downloadLabel, shareContainer, shareButton, shareLabel, sharingProgressBar, getMoreLink);
    }
    // Example: with replay_container present but replay_button absent, id holds R.id.replay_button
    // at the break. The exception message then ends with that entry's resource name, and the later
    // nine lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
