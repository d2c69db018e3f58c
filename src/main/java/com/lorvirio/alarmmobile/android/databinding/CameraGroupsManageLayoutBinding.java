/*
 * Wraps a LinearLayout screen holding a TextView, a RecyclerView and a Button. The inflate
 * overloads build the tree and call bind, which finds those three by ID in order. It returns a
 * binding only if all three are present; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CameraGroupsManageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraGroupNoGroups;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveCameraGroupAdd;

  /**
   * Only bind calls this, after checking each view, so the fields are never null.
   */
  private CameraGroupsManageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cameraGroupNoGroups, @NonNull RecyclerView recyclerView, @NonNull Button saveCameraGroupAdd) {
    this.rootView = rootView;
    this.cameraGroupNoGroups = cameraGroupNoGroups;
    this.recyclerView = recyclerView;
    this.saveCameraGroupAdd = saveCameraGroupAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraGroupsManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraGroupsManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that bind receives the layout's own root. With
    // true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.camera_groups_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGroupsManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path can name the view that stopped the
    // chain. For example, an absent recycler_view leaves id as R.id.recycler_view, and
    // save_camera_group_add is never looked up.
    missingId: {
      id = R.id.camera_group_no_groups;
      TextView cameraGroupNoGroups = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroupNoGroups == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_camera_group_add;
      Button saveCameraGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (saveCameraGroupAdd == null) {
        break missingId;
      }

      return new CameraGroupsManageLayoutBinding((LinearLayout) rootView, cameraGroupNoGroups, recyclerView, saveCameraGroupAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
