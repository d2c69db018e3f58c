/*
 * Gives typed access to card_wifi_profile_layout's FrameLayout root and its RecyclerView. This is
 * the same shape as the networks-page binding, with a different layout resource. Any inflation
 * passes through bind, which throws a NullPointerException naming R.id.recycler_view when that
 * child is absent.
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

/**
 * Binds card_wifi_profile_layout: the Wi-Fi card's device profiles page, a list of profiles.
 */
public final class CardWifiProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares the ID recycler_view with the networks page; the search covers only this root's
   * children, so only this layout's list is returned.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private CardWifiProfileLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWifiProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWifiProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the profile page's own root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.card_wifi_profile_layout, parent, false);
    if (attachToParent) {
      // Only on attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWifiProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before the search so that, on failure, the block exits with the ID to report.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast after the successful lookup; a non-FrameLayout root would throw ClassCastException at
      // this point.
      return new CardWifiProfileLayoutBinding((FrameLayout) rootView, recyclerView);
    }
    // getResourceName renders the ID as package:id/recycler_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
