/*
 * Binds the name_camera_fragment layout, whose ScrollView root holds a naming area, a
 * no-connection area with four step texts and a retry button, and two included sub-layouts.
 * inflate creates the layout and calls bind; bind looks up each ID in order and, for the two
 * includes, finds the included root view and hands it to that sub-layout's own binding class,
 * storing the nested binding rather than the view. A required view missing at this level ends
 * binding with a NullPointerException naming it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NameCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final AlarmTextView lookLikeUnableConnectText;

  /**
   * Holds a nested binding, so the header's own children are reached through it rather than
   * directly from this class.
   */
  @NonNull
  public final CameraInstallationsHeaderBinding nameCameraInstallationsHeaderView;

  /**
   * Also a nested binding, built by CameraNameCardBinding.bind from the card's root view.
   */
  @NonNull
  public final CameraNameCardBinding nameCameraNameCardView;

  @NonNull
  public final LinearLayout nameCameraViewContainer;

  @NonNull
  public final AlarmTextView noCameraConnectionStep1;

  @NonNull
  public final AlarmTextView noCameraConnectionStep2;

  @NonNull
  public final AlarmTextView noCameraConnectionStep3;

  @NonNull
  public final AlarmTextView noCameraConnectionStep4;

  @NonNull
  public final AlarmButton noConnectionRetryButton;

  @NonNull
  public final ConstraintLayout noConnectionViewContainer;

  /**
   * Takes the nested bindings rather than raw views for the two includes; bind has already checked
   * every argument.
   */
  private NameCameraFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView errorImage,
      @NonNull AlarmTextView lookLikeUnableConnectText,
      @NonNull CameraInstallationsHeaderBinding nameCameraInstallationsHeaderView,
      @NonNull CameraNameCardBinding nameCameraNameCardView,
      @NonNull LinearLayout nameCameraViewContainer, @NonNull AlarmTextView noCameraConnectionStep1,
      @NonNull AlarmTextView noCameraConnectionStep2,
      @NonNull AlarmTextView noCameraConnectionStep3,
      @NonNull AlarmTextView noCameraConnectionStep4,
      @NonNull AlarmButton noConnectionRetryButton,
      @NonNull ConstraintLayout noConnectionViewContainer) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.lookLikeUnableConnectText = lookLikeUnableConnectText;
    this.nameCameraInstallationsHeaderView = nameCameraInstallationsHeaderView;
    this.nameCameraNameCardView = nameCameraNameCardView;
    this.nameCameraViewContainer = nameCameraViewContainer;
    this.noCameraConnectionStep1 = noCameraConnectionStep1;
    this.noCameraConnectionStep2 = noCameraConnectionStep2;
    this.noCameraConnectionStep3 = noCameraConnectionStep3;
    this.noCameraConnectionStep4 = noCameraConnectionStep4;
    this.noConnectionRetryButton = noConnectionRetryButton;
    this.noConnectionViewContainer = noConnectionViewContainer;
  }

  /**
   * Typed as ScrollView because this layout's root is a ScrollView, unlike the ConstraintLayout
   * roots of the other bindings here.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent is annotated non-null here, matching the addView call made when attaching.
   */
  @NonNull
  public static NameCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ScrollView is what bind receives; attaching, if asked,
    // happens on the next line.
    View root = inflater.inflate(R.layout.name_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameCameraFragmentBinding bind(@NonNull View rootView) {
    // Leaving the labeled block early reports the ID of the missing required view.
    int id;
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.look_like_unable_connect_text;
      AlarmTextView lookLikeUnableConnectText = ViewBindings.findChildViewById(rootView, id);
      if (lookLikeUnableConnectText == null) {
        break missingId;
      }

      id = R.id.name_camera_installations_header_view;
      // Found as a plain View because its concrete type is left to the nested binding built from
      // it.
      View nameCameraInstallationsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (nameCameraInstallationsHeaderView == null) {
        break missingId;
      }
      // Wraps the found view in its own binding, which is what the field stores; the view itself
      // is not kept.
      CameraInstallationsHeaderBinding binding_nameCameraInstallationsHeaderView = CameraInstallationsHeaderBinding.bind(nameCameraInstallationsHeaderView);

      id = R.id.name_camera_name_card_view;
      View nameCameraNameCardView = ViewBindings.findChildViewById(rootView, id);
      if (nameCameraNameCardView == null) {
        break missingId;
      }
      // Same pattern for the name card: the view is found first, checked for null, then wrapped by
      // CameraNameCardBinding.
      CameraNameCardBinding binding_nameCameraNameCardView = CameraNameCardBinding.bind(nameCameraNameCardView);

      id = R.id.name_camera_view_container;
      LinearLayout nameCameraViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameCameraViewContainer == null) {
        break missingId;
      }

      id = R.id.no_camera_connection_step1;
      AlarmTextView noCameraConnectionStep1 = ViewBindings.findChildViewById(rootView, id);
      if (noCameraConnectionStep1 == null) {
        break missingId;
      }

      id = R.id.no_camera_connection_step2;
      AlarmTextView noCameraConnectionStep2 = ViewBindings.findChildViewById(rootView, id);
      if (noCameraConnectionStep2 == null) {
        break missingId;
      }

      id = R.id.no_camera_connection_step3;
      AlarmTextView noCameraConnectionStep3 = ViewBindings.findChildViewById(rootView, id);
      if (noCameraConnectionStep3 == null) {
        break missingId;
      }

      id = R.id.no_camera_connection_step4;
      AlarmTextView noCameraConnectionStep4 = ViewBindings.findChildViewById(rootView, id);
      if (noCameraConnectionStep4 == null) {
        break missingId;
      }

      id = R.id.no_connection_retry_button;
      AlarmButton noConnectionRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionRetryButton == null) {
        break missingId;
      }

      id = R.id.no_connection_view_container;
      ConstraintLayout noConnectionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionViewContainer == null) {
        break missingId;
      }

      // Casts the root to ScrollView, so bind fails with ClassCastException on any other root
      // type.
      return new NameCameraFragmentBinding((ScrollView) rootView, errorImage,
          lookLikeUnableConnectText, binding_nameCameraInstallationsHeaderView,
          binding_nameCameraNameCardView, nameCameraViewContainer, noCameraConnectionStep1,
          noCameraConnectionStep2, noCameraConnectionStep3, noCameraConnectionStep4,
          noConnectionRetryButton, noConnectionViewContainer);
    }
    // id names the first required view that failed the null check, for example
    // name_camera_name_card_view if the card view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
