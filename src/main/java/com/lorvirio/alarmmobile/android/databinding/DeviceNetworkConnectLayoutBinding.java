/*
 * Holds the views of a device network connection page under a ConstraintLayout root: a title, main
 * and secondary descriptions, an image, and two buttons, one for re-entering a password and one
 * for picking another network. bind looks up the six ids in order, constructs the binding when all
 * are present, and otherwise throws naming the first absent one. Since only bind exists, the root
 * comes from an inflation done elsewhere. Each returned object's fields are final and point at
 * that root's views.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DeviceNetworkConnectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView mainDescription;

  @NonNull
  public final AppCompatImageView pageImage;

  /**
   * Both buttons are required: a layout that leaves either out makes bind throw rather than return
   * a binding with a null field.
   */
  @NonNull
  public final AlarmButton reenterPasswordButton;

  @NonNull
  public final AlarmTextView secondaryDescription;

  @NonNull
  public final AlarmButton selectAnotherNetworkButton;

  @NonNull
  public final AlarmTextView title;

  private DeviceNetworkConnectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView mainDescription, @NonNull AppCompatImageView pageImage,
      @NonNull AlarmButton reenterPasswordButton, @NonNull AlarmTextView secondaryDescription,
      @NonNull AlarmButton selectAnotherNetworkButton, @NonNull AlarmTextView title) {
    this.rootView = rootView;
    this.mainDescription = mainDescription;
    this.pageImage = pageImage;
    this.reenterPasswordButton = reenterPasswordButton;
    this.secondaryDescription = secondaryDescription;
    this.selectAnotherNetworkButton = selectAnotherNetworkButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNetworkConnectLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_description;
      AlarmTextView mainDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.page_image;
      AppCompatImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.reenter_password_button;
      AlarmButton reenterPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (reenterPasswordButton == null) {
        break missingId;
      }

      id = R.id.secondary_description;
      AlarmTextView secondaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      id = R.id.select_another_network_button;
      AlarmButton selectAnotherNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAnotherNetworkButton == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the five earlier ids are all
      // present.
      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DeviceNetworkConnectLayoutBinding((ConstraintLayout) rootView, mainDescription,
          pageImage, reenterPasswordButton, secondaryDescription, selectAnotherNetworkButton,
          title);
    }
    // The message is built with concat and thrown as a NullPointerException, the same failure the
    // other bindings use for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
