/*
 * Wraps the card_tasks_fragment layout, whose root is itself the tasks RecyclerView. Inflating and
 * binding therefore yield one view exposed through two accessors.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

public final class CardTasksFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object that getRoot() returns, not a child found by ID.
   */
  @NonNull
  public final RecyclerView tasksRecyclerView;

  private CardTasksFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView tasksRecyclerView) {
    this.rootView = rootView;
    this.tasksRecyclerView = tasksRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTasksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTasksFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent, so
    // bind always receives the RecyclerView; parent still supplies its layout params.
    View root = inflater.inflate(R.layout.card_tasks_fragment, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTasksFragmentBinding bind(@NonNull View rootView) {
    // No ID lookup happens here, so a root that is not a RecyclerView throws ClassCastException on
    // this cast.
    RecyclerView tasksRecyclerView = (RecyclerView) rootView;

    return new CardTasksFragmentBinding((RecyclerView) rootView, tasksRecyclerView);
  }
}
