/*
 * Gives typed access to the location-sharing step, a LinearLayout root. It holds an action button,
 * a ConstraintLayout barrier, an icon, a title, info text, a scroll view and two included layouts,
 * the sharing steps and the toolbar, each kept as its own binding. bind walks the eight IDs in a
 * fixed order, binding each included layout right after its root is found, and builds the holder
 * only when every lookup succeeds. On the first null lookup it throws with that ID's resource
 * name, so the earliest missing view in this order is the one reported.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class NoonlightSetupShareYourLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton actionButton;

  /**
   * Though a layout helper rather than visible content, it is required like the others: bind fails
   * if its ID is absent from the tree.
   */
  @NonNull
  public final Barrier locationSharingContentBarrier;

  @NonNull
  public final RtlImageView locationSharingIcon;

  /**
   * A nested binding built from the view carrying R.id.location_sharing_steps, not a plain view.
   */
  @NonNull
  public final NoonlightLocationSharingStepsBinding locationSharingSteps;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final ScrollView noonlightScrollView;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupShareYourLocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton actionButton, @NonNull Barrier locationSharingContentBarrier,
      @NonNull RtlImageView locationSharingIcon,
      @NonNull NoonlightLocationSharingStepsBinding locationSharingSteps,
      @NonNull AlarmTextView noonlightInfoText, @NonNull AlarmTextView noonlightInfoTitle,
      @NonNull ScrollView noonlightScrollView, @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.locationSharingContentBarrier = locationSharingContentBarrier;
    this.locationSharingIcon = locationSharingIcon;
    this.locationSharingSteps = locationSharingSteps;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.noonlightScrollView = noonlightScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupShareYourLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, with action_button and the barrier found but
    // location_sharing_icon absent, the exception names location_sharing_icon and the sharing
    // steps are never bound.
    missingId: {
      id = R.id.action_button;
      ActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.location_sharing_content_barrier;
      Barrier locationSharingContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (locationSharingContentBarrier == null) {
        break missingId;
      }

      id = R.id.location_sharing_icon;
      RtlImageView locationSharingIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationSharingIcon == null) {
        break missingId;
      }

      id = R.id.location_sharing_steps;
      View locationSharingSteps = ViewBindings.findChildViewById(rootView, id);
      if (locationSharingSteps == null) {
        break missingId;
      }
      // Runs before the remaining lookups; no try block surrounds it, so whatever it throws
      // reaches the caller directly instead of the missing-view message below.
      NoonlightLocationSharingStepsBinding binding_locationSharingSteps = NoonlightLocationSharingStepsBinding.bind(locationSharingSteps);

      id = R.id.noonlight_info_text;
      AlarmTextView noonlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText == null) {
        break missingId;
      }

      id = R.id.noonlight_info_title;
      AlarmTextView noonlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.noonlight_scroll_view;
      ScrollView noonlightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noonlightScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is handled the same way: located as a plain View, then wrapped in its binding.
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // Casts the root to LinearLayout, so any other root type raises ClassCastException even when
      // all eight lookups succeeded.
      return new NoonlightSetupShareYourLocationFragmentBinding((LinearLayout) rootView, actionButton,
          locationSharingContentBarrier, locationSharingIcon, binding_locationSharingSteps,
          noonlightInfoText, noonlightInfoTitle, noonlightScrollView, binding_toolbar);
    }
    // Only a break reaches here, so id is the first failed lookup; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
