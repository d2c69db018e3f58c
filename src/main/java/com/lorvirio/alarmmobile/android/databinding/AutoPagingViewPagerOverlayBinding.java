/*
 * Wraps an inflated auto_paging_view_pager_overlay layout and exposes the RecyclerView used as the
 * image pager and the play/pause control with its tintable glyph as typed fields. The inflate
 * overloads inflate the layout unattached, add it to the parent only on request, and hand the root
 * to bind. bind checks three children in order and then casts the root to FrameLayout. If a child
 * is missing, it throws NullPointerException naming the first id that was absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

/**
 * Holds the views of the auto_paging_view_pager_overlay layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class AutoPagingViewPagerOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The declared type is RecyclerView, so any RecyclerView subclass under image_pager satisfies
   * it.
   */
  @NonNull
  public final RecyclerView imagePager;

  @NonNull
  public final FrameLayout playPause;

  /**
   * Comes from the commonui module. A plain ImageView under this id would fail the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final TintableImageView imageViewerPlayPauseGlyph;

  private AutoPagingViewPagerOverlayBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView imagePager, @NonNull FrameLayout playPause, @NonNull TintableImageView imageViewerPlayPauseGlyph) {
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.playPause = playPause;
    this.imageViewerPlayPauseGlyph = imageViewerPlayPauseGlyph;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPagingViewPagerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPagingViewPagerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the overlay's own root, which bind casts. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_paging_view_pager_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPagingViewPagerOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Views found before a failure are dropped. For example, if play_pause is missing, image_pager
    // was already found, but the exception names play_pause and no binding is built.
    missingId: {
      id = R.id.image_pager;
      RecyclerView imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.play_pause;
      FrameLayout playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.image_viewer_play_pause_glyph;
      TintableImageView imageViewerPlayPauseGlyph = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerPlayPauseGlyph == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after all three children were found.
      return new AutoPagingViewPagerOverlayBinding((FrameLayout) rootView, imagePager, playPause, imageViewerPlayPauseGlyph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
