/*
 * Gives typed access to configure_camera_fragment's FrameLayout root, its SwipeRefreshLayout and
 * the RecyclerView of installing cameras. Both inflate variants go through bind. bind looks up the
 * refresh layout first, then the list, and throws a NullPointerException naming the first missing
 * ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for configure_camera_fragment: the pull-to-refresh list of the cameras being installed.
 */
public final class ConfigureCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.swipe_refresh_layout; only the view reference is held, and no refresh listener
   * is set here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Looked up from the root independently of swipeRefreshLayout, so where it sits inside that
   * layout does not affect the lookup.
   */
  @NonNull
  public final RecyclerView installingRecyclerView;

  private ConfigureCameraFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView installingRecyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.installingRecyclerView = installingRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the fragment layout's root instead of parent, which is the view bind must
    // search.
    View root = inflater.inflate(R.layout.configure_camera_fragment, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent, since it only runs when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureCameraFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned per lookup. If the refresh layout is found and the list is not, the error
      // names installing_recycler_view; a missing refresh layout is reported first.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.installing_recycler_view;
      RecyclerView installingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (installingRecyclerView == null) {
        break missingId;
      }

      // Both children are known to exist here; the FrameLayout cast throws ClassCastException if
      // the root has another type.
      return new ConfigureCameraFragmentBinding((FrameLayout) rootView, swipeRefreshLayout, installingRecyclerView);
    }
    // Readable package:id/name form of the ID that failed, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
