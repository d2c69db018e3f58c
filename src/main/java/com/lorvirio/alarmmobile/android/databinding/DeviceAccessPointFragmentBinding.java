/*
 * Holds references to the views of a Wi-Fi access point connection screen rooted at a
 * ConstraintLayout: a nested header binding, an image, a lock icon, the network name, a settings
 * button, an instructions container, a loading indicator and a scroll view. Only bind is offered,
 * so the layout is inflated elsewhere and its root passed in. bind searches for each id under that
 * root in a fixed order and wraps the header view in its own binding. It then either builds the
 * object from all eight looked-up views or throws naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

public final class DeviceAccessPointFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraInstallationsHeaderBinding connectWifiHeader;

  @NonNull
  public final AppCompatImageView connectWifiImage;

  @NonNull
  public final ImageView connectWifiLockIcon;

  @NonNull
  public final TextView connectWifiName;

  @NonNull
  public final AlarmButton gotoWifiSettingsButton;

  @NonNull
  public final LinearLayout instructionStepsContainer;

  @NonNull
  public final BrandedProgressBar loadingIcon;

  @NonNull
  public final ScrollView mainViewGroup;

  private DeviceAccessPointFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraInstallationsHeaderBinding connectWifiHeader,
      @NonNull AppCompatImageView connectWifiImage, @NonNull ImageView connectWifiLockIcon,
      @NonNull TextView connectWifiName, @NonNull AlarmButton gotoWifiSettingsButton,
      @NonNull LinearLayout instructionStepsContainer, @NonNull BrandedProgressBar loadingIcon,
      @NonNull ScrollView mainViewGroup) {
    this.rootView = rootView;
    this.connectWifiHeader = connectWifiHeader;
    this.connectWifiImage = connectWifiImage;
    this.connectWifiLockIcon = connectWifiLockIcon;
    this.connectWifiName = connectWifiName;
    this.gotoWifiSettingsButton = gotoWifiSettingsButton;
    this.instructionStepsContainer = instructionStepsContainer;
    this.loadingIcon = loadingIcon;
    this.mainViewGroup = mainViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAccessPointFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connect_wifi_header;
      // Found as a plain View and handed to CameraInstallationsHeaderBinding.bind, which decides
      // what that view must contain; any exception it throws passes straight out of this method.
      View connectWifiHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiHeader == null) {
        break missingId;
      }
      CameraInstallationsHeaderBinding binding_connectWifiHeader = CameraInstallationsHeaderBinding.bind(connectWifiHeader);

      id = R.id.connect_wifi_image;
      // findChildViewById is generic, so this assignment casts; a view with this id but another
      // class makes bind throw ClassCastException rather than the missing-view
      // NullPointerException.
      AppCompatImageView connectWifiImage = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiImage == null) {
        break missingId;
      }

      id = R.id.connect_wifi_lock_icon;
      ImageView connectWifiLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiLockIcon == null) {
        break missingId;
      }

      id = R.id.connect_wifi_name;
      TextView connectWifiName = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiName == null) {
        break missingId;
      }

      id = R.id.goto_wifi_settings_button;
      AlarmButton gotoWifiSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoWifiSettingsButton == null) {
        break missingId;
      }

      id = R.id.instruction_steps_container;
      LinearLayout instructionStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (instructionStepsContainer == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      BrandedProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.main_view_group;
      ScrollView mainViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainViewGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout. It runs
      // only after every child lookup succeeded, so a wrong root that also lacks children reports
      // the missing id first.
      return new DeviceAccessPointFragmentBinding((ConstraintLayout) rootView,
          binding_connectWifiHeader, connectWifiImage, connectWifiLockIcon, connectWifiName,
          gotoWifiSettingsButton, instructionStepsContainer, loadingIcon, mainViewGroup);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
