/*
 * Holds typed references to one camera group row: name and camera count text, a reorder image, a
 * checkbox, a chevron and a constraint barrier under a ConstraintLayout root. inflate creates the
 * row from R.layout.camera_groups_manage_item and passes its root to bind. bind looks up each
 * child by ID, hands them to the private constructor, and throws a NullPointerException naming the
 * first absent ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class CameraGroupsManageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AlarmTextView cameraGroupCameraCount;

  @NonNull
  public final AlarmTextView cameraGroupName;

  @NonNull
  public final ImageView cameraGroupReorder;

  @NonNull
  public final BrandedCheckBox cameraGroupsManageCheckbox;

  @NonNull
  public final RtlImageView chevronRight;

  private CameraGroupsManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AlarmTextView cameraGroupCameraCount,
      @NonNull AlarmTextView cameraGroupName, @NonNull ImageView cameraGroupReorder,
      @NonNull BrandedCheckBox cameraGroupsManageCheckbox, @NonNull RtlImageView chevronRight) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cameraGroupCameraCount = cameraGroupCameraCount;
    this.cameraGroupName = cameraGroupName;
    this.cameraGroupReorder = cameraGroupReorder;
    this.cameraGroupsManageCheckbox = cameraGroupsManageCheckbox;
    this.chevronRight = chevronRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must not be null even when attachToParent is false, since it is always passed to the
   * inflater.
   */
  @NonNull
  public static CameraGroupsManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root instead of parent, which is the view
    // bind needs, while parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.camera_groups_manage_item, parent, false);
    // The row is attached by hand only when requested; with false the caller is responsible for
    // adding it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraGroupsManageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks here with id set to the ID tried last. If camera_group_name is
    // missing, for example, the error names it, and the reorder, checkbox and chevron lookups
    // never run.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.camera_group_camera_count;
      AlarmTextView cameraGroupCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroupCameraCount == null) {
        break missingId;
      }

      id = R.id.camera_group_name;
      AlarmTextView cameraGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroupName == null) {
        break missingId;
      }

      id = R.id.camera_group_reorder;
      ImageView cameraGroupReorder = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroupReorder == null) {
        break missingId;
      }

      id = R.id.camera_groups_manage_checkbox;
      BrandedCheckBox cameraGroupsManageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cameraGroupsManageCheckbox == null) {
        break missingId;
      }

      id = R.id.chevron_right;
      RtlImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      // The root is cast only after all six children were found, so a wrong root type surfaces
      // last.
      return new CameraGroupsManageItemBinding((ConstraintLayout) rootView, barrier,
          cameraGroupCameraCount, cameraGroupName, cameraGroupReorder, cameraGroupsManageCheckbox,
          chevronRight);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
