/*
 * Binds doorbell_fragment, which combines plain child views with three bindings of included
 * layouts: the video overlay, the no-camera layout and the camera recovery button. bind finds each
 * included layout's root by id and passes it to that layout's own bind. A missing view anywhere in
 * the nested trees therefore throws before a DoorbellFragmentBinding exists. The no-camera binding
 * holds a second CameraRecoveryButtonBinding under a different id, so this fragment ends up with
 * two separate recovery-button bindings.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class DoorbellFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a nested binding rather than a view; its root and children come from
   * GeneralVideoOverlayBinding.bind.
   */
  @NonNull
  public final GeneralVideoOverlayBinding generalVideoOverlay;

  @NonNull
  public final RecyclerView recyclerViewPager;

  @NonNull
  public final DoorbellNoCameraLayoutBinding noCameraLayout;

  @NonNull
  public final CameraRecoveryButtonBinding cameraRecoveryButton;

  @NonNull
  public final LinearLayout pushNotificationLayout;

  @NonNull
  public final TextView pushNotificationText;

  private DoorbellFragmentBinding(@NonNull LinearLayout rootView, @NonNull GeneralVideoOverlayBinding generalVideoOverlay, @NonNull RecyclerView recyclerViewPager, @NonNull DoorbellNoCameraLayoutBinding noCameraLayout, @NonNull CameraRecoveryButtonBinding cameraRecoveryButton, @NonNull LinearLayout pushNotificationLayout, @NonNull TextView pushNotificationText) {
    this.rootView = rootView;
    this.generalVideoOverlay = generalVideoOverlay;
    this.recyclerViewPager = recyclerViewPager;
    this.noCameraLayout = noCameraLayout;
    this.cameraRecoveryButton = cameraRecoveryButton;
    this.pushNotificationLayout = pushNotificationLayout;
    this.pushNotificationText = pushNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doorbell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.general_video_overlay;
      // Looked up as a plain View because only the included root is needed here; the nested bind
      // does the typed lookups inside it.
      View generalVideoOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (generalVideoOverlayView == null) {
        break missingId;
      }
      // This runs before recycler_view_pager is searched. If the overlay's own children are
      // incomplete, its bind throws first and names an id from the overlay layout instead of one
      // from this layout.
      GeneralVideoOverlayBinding generalVideoOverlay = GeneralVideoOverlayBinding.bind(generalVideoOverlayView);

      id = R.id.recycler_view_pager;
      RecyclerView recyclerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPager == null) {
        break missingId;
      }

      id = R.id.no_camera_layout;
      View noCameraLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noCameraLayoutView == null) {
        break missingId;
      }
      DoorbellNoCameraLayoutBinding noCameraLayout = DoorbellNoCameraLayoutBinding.bind(noCameraLayoutView);

      // This lookup searches from the fragment's root. It is separate from the recovery button
      // inside the no-camera layout, which uses the distinct id
      // camera_recovery_button_no_camera_layout.
      id = R.id.camera_recovery_button;
      View cameraRecoveryButtonView = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecoveryButtonView == null) {
        break missingId;
      }
      CameraRecoveryButtonBinding cameraRecoveryButton = CameraRecoveryButtonBinding.bind(cameraRecoveryButtonView);

      id = R.id.push_notification_layout;
      LinearLayout pushNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationLayout == null) {
        break missingId;
      }

      id = R.id.push_notification_text;
      TextView pushNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationText == null) {
        break missingId;
      }

      return new DoorbellFragmentBinding((LinearLayout) rootView, generalVideoOverlay, recyclerViewPager, noCameraLayout, cameraRecoveryButton, pushNotificationLayout, pushNotificationText);
    }
    // id holds the last id assigned before the break. The nested bind calls throw their own
    // exceptions and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
