/*
 * Binds the views of the action_sets_scrollable_content layout, whose root is a CoordinatorLayout,
 * to typed public fields. inflate builds the view tree from the layout resource and passes it to
 * bind. bind looks up each required child by id under the root, then either builds the binding or
 * throws, naming the first child it could not find. Every field is final and set once in the
 * constructor, so callers read the views through the fields and getRoot after bind returns.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmRecyclerView;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedAnimatedFloatingActionButton;

public final class ActionSetsScrollableContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView configureRemotesDivider;

  @NonNull
  public final LinearLayout configureRemotesRow;

  /**
   * Holds the same object as rootView, cast in bind, so this field and getRoot refer to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BrandedAnimatedFloatingActionButton fabButton;

  @NonNull
  public final AlarmRecyclerView recyclerView;

  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshLayout;

  private ActionSetsScrollableContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView configureRemotesDivider, @NonNull LinearLayout configureRemotesRow,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull BrandedAnimatedFloatingActionButton fabButton,
      @NonNull AlarmRecyclerView recyclerView,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.configureRemotesDivider = configureRemotesDivider;
    this.configureRemotesRow = configureRemotesRow;
    this.coordinatorLayout = coordinatorLayout;
    this.fabButton = fabButton;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout
   * parameters. The view is then added by hand when asked, so passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActionSetsScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_sets_scrollable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSetsScrollableContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any break lands just after this block, where id still holds the id of the view that was not
    // found. The success path returns from inside the block, so the throw is reached only through
    // a break. For example, if the fab is absent, the divider and row already found are dropped
    // and the message names R.id.fabButton.
    missingId: {
      id = R.id.configure_remotes_divider;
      ImageView configureRemotesDivider = ViewBindings.findChildViewById(rootView, id);
      if (configureRemotesDivider == null) {
        break missingId;
      }

      id = R.id.configure_remotes_row;
      LinearLayout configureRemotesRow = ViewBindings.findChildViewById(rootView, id);
      if (configureRemotesRow == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, before the fab,
      // list and refresh-layout lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fabButton;
      BrandedAnimatedFloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AlarmRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      AlarmSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActionSetsScrollableContentBinding((CoordinatorLayout) rootView, configureRemotesDivider, configureRemotesRow, coordinatorLayout, fabButton, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
