/*
 * Binds the new_edit_dashboard_fragment layout: a FrameLayout root holding one RecyclerView, which
 * bind looks up by id once and keeps in a final field. Both inflate overloads end in bind, so
 * whichever entry point a caller uses, the same lookup and failure rule apply.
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

public final class NewEditDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewDashboardCards;

  private NewEditDashboardFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewDashboardCards) {
    this.rootView = rootView;
    this.recyclerViewDashboardCards = recyclerViewDashboardCards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewEditDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEditDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the inflated FrameLayout, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.new_edit_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEditDashboardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up so the exception after the block can name it. With a single
    // lookup, a miss always reports recycler_view_dashboard_cards.
    missingId: {
      id = R.id.recycler_view_dashboard_cards;
      RecyclerView recyclerViewDashboardCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDashboardCards == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new NewEditDashboardFragmentBinding((FrameLayout) rootView, recyclerViewDashboardCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
