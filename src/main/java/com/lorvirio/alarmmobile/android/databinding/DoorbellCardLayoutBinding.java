/*
 * Holds typed references to the four required children of doorbell_card_layout: the camera
 * recovery button and its text, the video spinner overlay, and the recycler view. inflate builds
 * the tree and delegates to bind, which checks each id in turn and throws on the first missing
 * one. A binding that is returned therefore has every field non-null.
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
import com.lorvirio.alarmmobile.android.feature.video.common.view.LazyVideoSpinner;

public final class DoorbellCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraRecoveryButton;

  @NonNull
  public final TextView cameraRecoveryText;

  /**
   * DoorbellFragmentBinding wraps the view with this same id name in a GeneralVideoOverlayBinding.
   * This layout instead exposes the overlay directly as a LazyVideoSpinner.
   */
  @NonNull
  public final LazyVideoSpinner generalVideoOverlay;

  @NonNull
  public final RecyclerView recyclerViewPager;

  private DoorbellCardLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cameraRecoveryButton, @NonNull TextView cameraRecoveryText, @NonNull LazyVideoSpinner generalVideoOverlay, @NonNull RecyclerView recyclerViewPager) {
    this.rootView = rootView;
    this.cameraRecoveryButton = cameraRecoveryButton;
    this.cameraRecoveryText = cameraRecoveryText;
    this.generalVideoOverlay = generalVideoOverlay;
    this.recyclerViewPager = recyclerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters without
    // attaching; the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.doorbell_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing the
      // exception names the earliest. For example, camera_recovery_text is named before
      // recycler_view_pager.
      id = R.id.camera_recovery_button;
      LinearLayout cameraRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecoveryButton == null) {
        break missingId;
      }

      id = R.id.camera_recovery_text;
      TextView cameraRecoveryText = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecoveryText == null) {
        break missingId;
      }

      id = R.id.general_video_overlay;
      // The generic lookup result is assigned to a LazyVideoSpinner. A view with this id but of
      // another class fails with ClassCastException rather than with the missing-id error.
      LazyVideoSpinner generalVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (generalVideoOverlay == null) {
        break missingId;
      }

      id = R.id.recycler_view_pager;
      RecyclerView recyclerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPager == null) {
        break missingId;
      }

      return new DoorbellCardLayoutBinding((LinearLayout) rootView, cameraRecoveryButton, cameraRecoveryText, generalVideoOverlay, recyclerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
