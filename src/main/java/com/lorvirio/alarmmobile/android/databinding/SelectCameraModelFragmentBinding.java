/*
 * bind resolves eight members under a LinearLayout root in a fixed order. One of them is the
 * included enter_mac_container, which is wrapped in its own EnterMacLayoutBinding rather than kept
 * as a bare view. The other seven are found directly by ID. Both inflate overloads feed bind, and
 * the first ID not found stops the sequence with a NullPointerException naming it. A returned
 * binding therefore has every field set.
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
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for select_camera_model_fragment: the MAC address field, the ONVIF discovery card and the grid of installable models.
 */
public final class SelectCameraModelFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included view, so its children are reached through this field
   * rather than through lookups on this class.
   */
  @NonNull
  public final EnterMacLayoutBinding enterMacContainer;

  @NonNull
  public final LinearLayout onvifDiscoverLayout;

  @NonNull
  public final AlarmButton onvifDiscoverCamerasButton;

  @NonNull
  public final AlarmTextView onvifBestPracticesText;

  @NonNull
  public final AlarmTextView selectCameraText;

  @NonNull
  public final ProgressBar contentLoadingSpinner;

  @NonNull
  public final AlarmTextView noInstallationTutorials;

  @NonNull
  public final RecyclerView cameraModelsRecyclerView;

  private SelectCameraModelFragmentBinding(@NonNull LinearLayout rootView, @NonNull EnterMacLayoutBinding enterMacContainer, @NonNull LinearLayout onvifDiscoverLayout, @NonNull AlarmButton onvifDiscoverCamerasButton, @NonNull AlarmTextView onvifBestPracticesText, @NonNull AlarmTextView selectCameraText, @NonNull ProgressBar contentLoadingSpinner, @NonNull AlarmTextView noInstallationTutorials, @NonNull RecyclerView cameraModelsRecyclerView) {
    this.rootView = rootView;
    this.enterMacContainer = enterMacContainer;
    this.onvifDiscoverLayout = onvifDiscoverLayout;
    this.onvifDiscoverCamerasButton = onvifDiscoverCamerasButton;
    this.onvifBestPracticesText = onvifBestPracticesText;
    this.selectCameraText = selectCameraText;
    this.contentLoadingSpinner = contentLoadingSpinner;
    this.noInstallationTutorials = noInstallationTutorials;
    this.cameraModelsRecyclerView = cameraModelsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCameraModelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCameraModelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is separate and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_camera_model_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCameraModelFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_mac_container;
      // The included view is fetched as a plain View, because its binding class does its own
      // typing.
      View enterMacContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterMacContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // first, before the ONVIF views are checked.
      EnterMacLayoutBinding binding_enterMacContainer = EnterMacLayoutBinding.bind(enterMacContainer);

      // From here each lookup reassigns id first. If, say, both content_loading_spinner and
      // camera_models_recycler_view were absent, the message would name content_loading_spinner,
      // since it is checked first.
      id = R.id.onvif_discover_layout;
      LinearLayout onvifDiscoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (onvifDiscoverLayout == null) {
        break missingId;
      }

      id = R.id.onvif_discover_cameras_button;
      // The assignment casts to AlarmButton; a view with this ID but another class throws
      // ClassCastException.
      AlarmButton onvifDiscoverCamerasButton = ViewBindings.findChildViewById(rootView, id);
      if (onvifDiscoverCamerasButton == null) {
        break missingId;
      }

      id = R.id.onvif_best_practices_text;
      AlarmTextView onvifBestPracticesText = ViewBindings.findChildViewById(rootView, id);
      if (onvifBestPracticesText == null) {
        break missingId;
      }

      id = R.id.select_camera_text;
      AlarmTextView selectCameraText = ViewBindings.findChildViewById(rootView, id);
      if (selectCameraText == null) {
        break missingId;
      }

      id = R.id.content_loading_spinner;
      ProgressBar contentLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.no_installation_tutorials;
      AlarmTextView noInstallationTutorials = ViewBindings.findChildViewById(rootView, id);
      if (noInstallationTutorials == null) {
        break missingId;
      }

      id = R.id.camera_models_recycler_view;
      // The RecyclerView is bound without an adapter or layout manager.
      RecyclerView cameraModelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cameraModelsRecyclerView == null) {
        break missingId;
      }

      // The root cast throws unless the root is a LinearLayout; the nested binding is passed in,
      // not the raw included view.
      return new SelectCameraModelFragmentBinding((LinearLayout) rootView, binding_enterMacContainer, onvifDiscoverLayout, onvifDiscoverCamerasButton, onvifBestPracticesText, selectCameraText, contentLoadingSpinner, noInstallationTutorials, cameraModelsRecyclerView);
    }
    // Only a break reaches here, with id still set to the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
