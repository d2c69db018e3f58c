/*
 * Binds a devices card that holds a single RecyclerView of tiles, with only a bind method and no
 * inflate, so callers supply an already created view. bind finds the recycler view by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CardDevicesFragmentBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView tileRecyclerView;

  private CardDevicesFragmentBinding(@NonNull View rootView, @NonNull RecyclerView tileRecyclerView) {
    this.rootView = rootView;
    this.tileRecyclerView = tileRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDevicesFragmentBinding bind(@NonNull View rootView) {
    // id is set before the lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.tile_recycler_view;
      RecyclerView tileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tileRecyclerView == null) {
        break missingId;
      }

      // rootView is stored as given, with no type check on the root.
      return new CardDevicesFragmentBinding(rootView, tileRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
