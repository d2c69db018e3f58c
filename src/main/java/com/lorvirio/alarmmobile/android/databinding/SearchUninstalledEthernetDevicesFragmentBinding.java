/*
 * Inflates the layout or accepts an inflated view, then resolves a ProgressBar, an AlarmTextView
 * and a RecyclerView under a LinearLayout root. Both inflate overloads end in bind. bind checks
 * the three IDs in a fixed order and throws a NullPointerException naming the first one that is
 * absent, so a returned binding always has all three fields set.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for search_uninstalled_ethernet_devices_fragment: the devices found for installation, a spinner while searching and the text shown when none is found.
 */
public final class SearchUninstalledEthernetDevicesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final AlarmTextView noDevicesFoundText;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  private SearchUninstalledEthernetDevicesFragmentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingSpinner, @NonNull AlarmTextView noDevicesFoundText, @NonNull RecyclerView devicesRecyclerView) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.noDevicesFoundText = noDevicesFoundText;
    this.devicesRecyclerView = devicesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUninstalledEthernetDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUninstalledEthernetDevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_uninstalled_ethernet_devices_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUninstalledEthernetDevicesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the message after the block can name the ID that
      // failed.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_devices_found_text;
      // The assignment casts the found view to AlarmTextView; a view of another class with this ID
      // throws ClassCastException.
      AlarmTextView noDevicesFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noDevicesFoundText == null) {
        break missingId;
      }

      id = R.id.devices_recycler_view;
      RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws unless the root is a
      // LinearLayout.
      return new SearchUninstalledEthernetDevicesFragmentBinding((LinearLayout) rootView, loadingSpinner, noDevicesFoundText, devicesRecyclerView);
    }
    // A break jumps here with id holding the missing ID, which is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
