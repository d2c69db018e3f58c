/*
 * Binds a discover screen with a FrameLayout root to typed references for a group recycler, a text
 * view and a progress bar. bind finds the three children by id in order and throws naming the
 * first one that is missing. Only then does it cast the root and call the private constructor, and
 * getRoot returns that root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView discoverGroupRecyclerView;

  @NonNull
  public final AlarmTextView discoverNoArticleText;

  @NonNull
  public final BrandedProgressBar discoverProgressBar;

  private DiscoverFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView discoverGroupRecyclerView,
      @NonNull AlarmTextView discoverNoArticleText,
      @NonNull BrandedProgressBar discoverProgressBar) {
    this.rootView = rootView;
    this.discoverGroupRecyclerView = discoverGroupRecyclerView;
    this.discoverNoArticleText = discoverNoArticleText;
    this.discoverProgressBar = discoverProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out here to the throw, leaving id set to the lookup that
    // failed. For example, if only discover_progress_bar is absent, the first two lookups succeed
    // and the message names that id.
    missingId: {
      id = R.id.discover_group_recycler_view;
      RecyclerView discoverGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.discover_no_article_text;
      AlarmTextView discoverNoArticleText = ViewBindings.findChildViewById(rootView, id);
      if (discoverNoArticleText == null) {
        break missingId;
      }

      id = R.id.discover_progress_bar;
      BrandedProgressBar discoverProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (discoverProgressBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a missing child is
      // reported ahead of a root of the wrong type.
      return new DiscoverFragmentBinding((FrameLayout) rootView, discoverGroupRecyclerView,
          discoverNoArticleText, discoverProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
