/*
 * Binds car_history_fragment, whose FrameLayout root holds the history RecyclerView and a
 * placeholder TextView. Both inflate overloads produce a detached root and hand it to bind, which
 * resolves the list and then the placeholder. It builds the holder only when both exist, so both
 * fields are non-null and come from the same tree.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class CarHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView carHistoryRecyclerView;

  @NonNull
  public final TextView noCarHistoryPlaceholder;

  private CarHistoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView carHistoryRecyclerView, @NonNull TextView noCarHistoryPlaceholder) {
    this.rootView = rootView;
    this.carHistoryRecyclerView = carHistoryRecyclerView;
    this.noCarHistoryPlaceholder = noCarHistoryPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent out of the inflation result; it only contributes layout params.
    View root = inflater.inflate(R.layout.car_history_fragment, parent, false);
    // A null parent with attachToParent true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one exit. id holds the failing id when control leaves the block early,
    // which is how the message names the right view.
    missingId: {
      id = R.id.car_history_recycler_view;
      RecyclerView carHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_car_history_placeholder;
      TextView noCarHistoryPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noCarHistoryPlaceholder == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise ClassCastException is thrown here, after both
      // children were already found.
      return new CarHistoryFragmentBinding((FrameLayout) rootView, carHistoryRecyclerView, noCarHistoryPlaceholder);
    }
    // getResourceName converts the numeric id to its readable resource name; the exception is
    // still a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
