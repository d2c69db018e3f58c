/*
 * Binds the layout for creating an action set. inflate builds the view tree from
 * R.layout.create_action_set_main_layout and passes its root to bind, which finds six required
 * child views by id and stores them, together with the LinearLayout root, in final fields. Both
 * inflate overloads end in the same bind, so a layout that lacks any of those ids fails the same
 * way, with a NullPointerException naming the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CreateActionSetMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSetDevicesLinearLayoutMain;

  @NonNull
  public final AlarmTextView actionSetNoDevices;

  @NonNull
  public final AlarmTextView changeIcon;

  @NonNull
  public final LinearLayout changeIconLinearLayout;

  @NonNull
  public final BrandedEditText editActionName;

  @NonNull
  public final ImageView sceneImage;

  private CreateActionSetMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSetDevicesLinearLayoutMain,
      @NonNull AlarmTextView actionSetNoDevices, @NonNull AlarmTextView changeIcon,
      @NonNull LinearLayout changeIconLinearLayout, @NonNull BrandedEditText editActionName,
      @NonNull ImageView sceneImage) {
    this.rootView = rootView;
    this.actionSetDevicesLinearLayoutMain = actionSetDevicesLinearLayoutMain;
    this.actionSetNoDevices = actionSetNoDevices;
    this.changeIcon = changeIcon;
    this.changeIconLinearLayout = changeIconLinearLayout;
    this.editActionName = editActionName;
    this.sceneImage = sceneImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateActionSetMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no parent, the inflater creates no
    // layout params from the root's XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateActionSetMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than
    // parent, which is what bind needs. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.create_action_set_main_layout, parent, false);
    // Attaches by hand after inflating. attachToParent true requires a non-null parent, because a
    // null one throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateActionSetMainLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id holding that view's id.
    // For example, if the first two views are found but change_icon is missing, the exception
    // names change_icon.
    missingId: {
      id = R.id.action_set_devices_linear_layout_main;
      LinearLayout actionSetDevicesLinearLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (actionSetDevicesLinearLayoutMain == null) {
        break missingId;
      }

      id = R.id.action_set_no_devices;
      AlarmTextView actionSetNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (actionSetNoDevices == null) {
        break missingId;
      }

      id = R.id.change_icon;
      AlarmTextView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.change_icon_linear_layout;
      LinearLayout changeIconLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeIconLinearLayout == null) {
        break missingId;
      }

      id = R.id.edit_action_name;
      // Typed as the app's BrandedEditText, so a view of another class under edit_action_name
      // throws ClassCastException here instead of breaking out.
      BrandedEditText editActionName = ViewBindings.findChildViewById(rootView, id);
      if (editActionName == null) {
        break missingId;
      }

      id = R.id.scene_image;
      ImageView sceneImage = ViewBindings.findChildViewById(rootView, id);
      if (sceneImage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the inflated layout has
      // another root class.
      return new CreateActionSetMainLayoutBinding((LinearLayout) rootView,
          actionSetDevicesLinearLayoutMain, actionSetNoDevices, changeIcon, changeIconLinearLayout,
          editActionName, sceneImage);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
