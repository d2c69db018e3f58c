/*
 * Wraps the detail-info layout, whose root is a SwipeRefreshLayout, and gives typed references to
 * its user-info block, tile list and call button. Both inflate overloads end in bind. bind looks
 * up each required view by id and passes the included user-info subtree to that subtree's own
 * binding. It builds the object only when every lookup succeeds, so the final fields stay tied to
 * the one view tree passed in.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * A view binding for the ambient_care_giver_detail_info_fragment layout file.
 */
public final class AmbientCareGiverDetailInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AmbientCardCareGiverUserInfoBinding userInfoContainer;

  @NonNull
  public final RecyclerView tilesRecyclerView;

  @NonNull
  public final Button startCallButton;

  private AmbientCareGiverDetailInfoFragmentBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AmbientCardCareGiverUserInfoBinding userInfoContainer, @NonNull RecyclerView tilesRecyclerView, @NonNull Button startCallButton) {
    this.rootView = rootView;
    this.userInfoContainer = userInfoContainer;
    this.tilesRecyclerView = tilesRecyclerView;
    this.startCallButton = startCallButton;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverDetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverDetailInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // while parent still supplies layout parameters. Attaching is then done by hand, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ambient_care_giver_detail_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverDetailInfoFragmentBinding bind(@NonNull View rootView) {
    int nullViewId;
    // A failed lookup stores its id and breaks to the throw below, so only the first missing view
    // in lookup order is named. For example, with both the tile list and the button absent, the
    // message names tiles_recycler_view.
    missingId: {
      View userInfoContainerView = ViewBindings.findChildViewById(rootView, R.id.user_info_container);
      if (userInfoContainerView == null) {
        nullViewId = R.id.user_info_container;
        break missingId;
      }
      AmbientCardCareGiverUserInfoBinding userInfoContainer = AmbientCardCareGiverUserInfoBinding.bind(userInfoContainerView);

      RecyclerView tilesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tiles_recycler_view);
      if (tilesRecyclerView == null) {
        nullViewId = R.id.tiles_recycler_view;
        break missingId;
      }

      Button startCallButton = ViewBindings.findChildViewById(rootView, R.id.start_call_button);
      if (startCallButton == null) {
        nullViewId = R.id.start_call_button;
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a SwipeRefreshLayout.
      return new AmbientCareGiverDetailInfoFragmentBinding((SwipeRefreshLayout) rootView, userInfoContainer, tilesRecyclerView, startCallButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
