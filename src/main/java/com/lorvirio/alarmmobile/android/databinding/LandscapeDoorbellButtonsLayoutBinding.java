/*
 * Holds the required child views of landscape_doorbell_buttons_layout, a FrameLayout root with two
 * button-holder LinearLayouts and three buttons. Both inflate methods inflate the layout and hand
 * the root to bind. bind resolves each child by id in a fixed order and either returns a fully
 * populated holder or throws, so no field is ever null. The fields are public and final, so a
 * holder cannot be changed after bind returns.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

/**
 * Each call to bind creates a new holder, so binding the same root twice gives two objects that
 * point at the same views.
 */
public final class LandscapeDoorbellButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout allButtonHolderLayout;

  @NonNull
  public final LinearLayout buttonHolderLayout;

  @NonNull
  public final ImageButton recordNowButton;

  @NonNull
  public final ImageButton twaMuteButton;

  @NonNull
  public final TintableImageView videoCameraStateOfChargeButton;

  private LandscapeDoorbellButtonsLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout allButtonHolderLayout, @NonNull LinearLayout buttonHolderLayout, @NonNull ImageButton recordNowButton, @NonNull ImageButton twaMuteButton, @NonNull TintableImageView videoCameraStateOfChargeButton) {
    this.rootView = rootView;
    this.allButtonHolderLayout = allButtonHolderLayout;
    this.buttonHolderLayout = buttonHolderLayout;
    this.recordNowButton = recordNowButton;
    this.twaMuteButton = twaMuteButton;
    this.videoCameraStateOfChargeButton = videoCameraStateOfChargeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeDoorbellButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout_ attributes have no
    // container to apply to and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeDoorbellButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landscape_doorbell_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeDoorbellButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, so when several views are missing only the first,
    // starting from all_button_holder_layout, is reported.
    missingId: {
      id = R.id.all_button_holder_layout;
      LinearLayout allButtonHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (allButtonHolderLayout == null) {
        break missingId;
      }

      id = R.id.button_holder_layout;
      LinearLayout buttonHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolderLayout == null) {
        break missingId;
      }

      id = R.id.record_now_button;
      ImageButton recordNowButton = ViewBindings.findChildViewById(rootView, id);
      if (recordNowButton == null) {
        break missingId;
      }

      id = R.id.twa_mute_button;
      ImageButton twaMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (twaMuteButton == null) {
        break missingId;
      }

      id = R.id.video_camera_state_of_charge_button;
      TintableImageView videoCameraStateOfChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraStateOfChargeButton == null) {
        break missingId;
      }

      return new LandscapeDoorbellButtonsLayoutBinding((FrameLayout) rootView, allButtonHolderLayout, buttonHolderLayout, recordNowButton, twaMuteButton, videoCameraStateOfChargeButton);
    }
    // Example: if twa_mute_button is absent, id was set to R.id.twa_mute_button just before its
    // lookup, so the message names that view and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
