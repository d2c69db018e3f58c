/*
 * Binds the select_video_device_layout layout: a LinearLayout root containing a LinearLayout list
 * and a ProgressBar. Both inflate overloads end in bind, which finds the two children in order and
 * throws a NullPointerException naming the first ID that is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class SelectVideoDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectAVideoDeviceList;

  @NonNull
  public final ProgressBar loadingPanel;

  private SelectVideoDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectAVideoDeviceList, @NonNull ProgressBar loadingPanel) {
    this.rootView = rootView;
    this.selectAVideoDeviceList = selectAVideoDeviceList;
    this.loadingPanel = loadingPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVideoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVideoDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached below when asked, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.select_video_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVideoDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so if both children are missing, the message names
      // select_avideo_device_list.
      id = R.id.select_avideo_device_list;
      LinearLayout selectAVideoDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (selectAVideoDeviceList == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      // The assignment casts to ProgressBar; a view with ID loading_panel of another class throws
      // ClassCastException.
      ProgressBar loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new SelectVideoDeviceLayoutBinding((LinearLayout) rootView, selectAVideoDeviceList, loadingPanel);
    }
    // A break lands here with id holding the missing ID, which getResourceName turns into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
