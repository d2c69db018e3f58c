/*
 * Gives typed access to the fragment_wifi_network_details layout, whose root is a RecyclerView
 * with no children to bind. Both inflate overloads pass the new root to bind. bind only checks for
 * null and casts it, and the root is exposed both through getRoot and as detailsRecyclerView.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binds fragment_wifi_network_details.xml.
 */
public final class FragmentWifiNetworkDetailsBinding implements ViewBinding {
  /**
   * This is the same object as detailsRecyclerView, because the constructor stores its one
   * argument in both fields.
   */
  @NonNull
  private final RecyclerView rootView;

  /** The root itself. */
  @NonNull
  public final RecyclerView detailsRecyclerView;

  private FragmentWifiNetworkDetailsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.detailsRecyclerView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiNetworkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiNetworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent only on request, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_wifi_network_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiNetworkDetailsBinding bind(@NonNull View rootView) {
    // There are no children to look up, so a null root is the only failure checked here. It throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a RecyclerView.
    return new FragmentWifiNetworkDetailsBinding((RecyclerView) rootView);
  }
}
