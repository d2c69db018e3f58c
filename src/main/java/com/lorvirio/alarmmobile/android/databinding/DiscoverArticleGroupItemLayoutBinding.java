/*
 * Inflates or wraps the discover_article_group_item_layout layout. It exposes its LinearLayout
 * root, a category AlarmTextView and a nested RecyclerView. Both inflate overloads end in bind,
 * which looks up the category before the list. A binding is returned only when both children
 * exist; otherwise a NullPointerException names the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DiscoverArticleGroupItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView discoverCategory;

  @NonNull
  public final RecyclerView discoverGroupRecyclerView;

  /**
   * Private, so instances come only from bind with both children already found.
   */
  private DiscoverArticleGroupItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView discoverCategory, @NonNull RecyclerView discoverGroupRecyclerView) {
    this.rootView = rootView;
    this.discoverCategory = discoverCategory;
    this.discoverGroupRecyclerView = discoverGroupRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachment is an explicit addView.
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.discover_article_group_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleGroupItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the category is found but the list is not, the error
    // path reports R.id.discover_group_recycler_view.
    missingId: {
      id = R.id.discover_category;
      AlarmTextView discoverCategory = ViewBindings.findChildViewById(rootView, id);
      if (discoverCategory == null) {
        break missingId;
      }

      id = R.id.discover_group_recycler_view;
      RecyclerView discoverGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new DiscoverArticleGroupItemLayoutBinding((LinearLayout) rootView, discoverCategory, discoverGroupRecyclerView);
    }
    // Converts the failing id into its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
