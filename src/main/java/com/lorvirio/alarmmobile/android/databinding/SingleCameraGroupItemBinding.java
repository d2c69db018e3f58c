/*
 * Gives typed access to one single_camera_group_item layout: an ImageView and a TextView under a
 * LinearLayout root. Both inflate overloads inflate the resource and delegate to bind. bind
 * resolves the icon and then the name, and either returns a binding holding both or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class SingleCameraGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView singleCameraGroupItemIcon;

  @NonNull
  public final TextView singleCameraGroupItemName;

  private SingleCameraGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView singleCameraGroupItemIcon, @NonNull TextView singleCameraGroupItemName) {
    this.rootView = rootView;
    this.singleCameraGroupItemIcon = singleCameraGroupItemIcon;
    this.singleCameraGroupItemName = singleCameraGroupItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCameraGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCameraGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the item's own root. addView below runs only
    // when attachToParent is true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.single_camera_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCameraGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the name, so with both missing the message names
      // single_camera_group_item_icon.
      id = R.id.single_camera_group_item_icon;
      ImageView singleCameraGroupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleCameraGroupItemIcon == null) {
        break missingId;
      }

      id = R.id.single_camera_group_item_name;
      TextView singleCameraGroupItemName = ViewBindings.findChildViewById(rootView, id);
      if (singleCameraGroupItemName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new SingleCameraGroupItemBinding((LinearLayout) rootView, singleCameraGroupItemIcon, singleCameraGroupItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
