/*
 * Wraps an already inflated irrigation card, whose root must be a FrameLayout, in an object that
 * holds typed references to its child views. The static bind method looks up each required child
 * by its R.id in a fixed order. It turns the ring and wheel children into nested binding objects
 * and passes everything to the private constructor. A missing child stops the search and raises a
 * NullPointerException naming that id. Once bind returns, every public field is final and
 * non-null, so callers read views directly. There is no inflate method here, so callers must
 * supply the root view themselves.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.common.view.WrappedTextView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Instances come only from bind, because the constructor is private; each field is set once there
 * and never reassigned.
 */
public final class CardIrrigationLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind, kept with its FrameLayout type so getRoot can hand it back without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardIrrigationContentLayout;

  @NonNull
  public final ImageView cardIrrigationControllerPropertyIcon;

  @NonNull
  public final FrameLayout cardIrrigationControllerPropertyIconContainer;

  @NonNull
  public final LinearLayout cardIrrigationControllerPropertyInfo;

  @NonNull
  public final WrappedTextView cardIrrigationControllerPropertyInfoText;

  @NonNull
  public final ProgressBar cardIrrigationControllerPropertyProgressBar;

  @NonNull
  public final LinearLayout cardIrrigationOfflineLayout;

  /**
   * Not a View but the binding built from the view under card_irrigation_start_watering_ring; the
   * ring's own children are reached through this object.
   */
  @NonNull
  public final IrrigationZoneIdleRingBinding cardIrrigationStartWateringRing;

  /**
   * Also a nested binding, built from the view under card_irrigation_watering_progress_wheel
   * rather than stored as that view.
   */
  @NonNull
  public final IrrigationZoneWateringProgressWheelBinding cardIrrigationWateringProgressWheel;

  @NonNull
  public final LinearLayout cardIrrigationZoneDetailsLayout;

  /**
   * The three zone detail text fields match the ids ending _1, _2 and _3 and are assigned in that
   * order, so swapping those ids in the layout swaps which field holds which text.
   */
  @NonNull
  public final AlarmTextView cardIrrigationZoneDetailsText1;

  @NonNull
  public final AlarmTextView cardIrrigationZoneDetailsText2;

  @NonNull
  public final AlarmTextView cardIrrigationZoneDetailsText3;

  @NonNull
  public final Spinner dynamicSpinner;

  @NonNull
  public final LinearLayout irrigationConnectAccountButton;

  @NonNull
  public final LinearLayout irrigationDetailsLayout;

  @NonNull
  public final LinearLayout irrigationProvisioningPollingLayout;

  @NonNull
  public final AlarmTextView noZoneInfoText;

  @NonNull
  public final ProgressBar provisioningPollingProgressBar;

  /**
   * Arguments arrive in the same order as the fields are declared, and bind must pass them in
   * exactly this order. Seven parameters are LinearLayouts, four are AlarmTextViews and two are
   * ProgressBars, so a swapped pair of the same type would still compile.
   */
  private CardIrrigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardIrrigationContentLayout,
      @NonNull ImageView cardIrrigationControllerPropertyIcon,
      @NonNull FrameLayout cardIrrigationControllerPropertyIconContainer,
      @NonNull LinearLayout cardIrrigationControllerPropertyInfo,
      @NonNull WrappedTextView cardIrrigationControllerPropertyInfoText,
      @NonNull ProgressBar cardIrrigationControllerPropertyProgressBar,
      @NonNull LinearLayout cardIrrigationOfflineLayout,
      @NonNull IrrigationZoneIdleRingBinding cardIrrigationStartWateringRing,
      @NonNull IrrigationZoneWateringProgressWheelBinding cardIrrigationWateringProgressWheel,
      @NonNull LinearLayout cardIrrigationZoneDetailsLayout,
      @NonNull AlarmTextView cardIrrigationZoneDetailsText1,
      @NonNull AlarmTextView cardIrrigationZoneDetailsText2,
      @NonNull AlarmTextView cardIrrigationZoneDetailsText3, @NonNull Spinner dynamicSpinner,
      @NonNull LinearLayout irrigationConnectAccountButton,
      @NonNull LinearLayout irrigationDetailsLayout,
      @NonNull LinearLayout irrigationProvisioningPollingLayout,
      @NonNull AlarmTextView noZoneInfoText,
      @NonNull ProgressBar provisioningPollingProgressBar) {
    this.rootView = rootView;
    this.cardIrrigationContentLayout = cardIrrigationContentLayout;
    this.cardIrrigationControllerPropertyIcon = cardIrrigationControllerPropertyIcon;
    this.cardIrrigationControllerPropertyIconContainer = cardIrrigationControllerPropertyIconContainer;
    this.cardIrrigationControllerPropertyInfo = cardIrrigationControllerPropertyInfo;
    this.cardIrrigationControllerPropertyInfoText = cardIrrigationControllerPropertyInfoText;
    this.cardIrrigationControllerPropertyProgressBar = cardIrrigationControllerPropertyProgressBar;
    this.cardIrrigationOfflineLayout = cardIrrigationOfflineLayout;
    this.cardIrrigationStartWateringRing = cardIrrigationStartWateringRing;
    this.cardIrrigationWateringProgressWheel = cardIrrigationWateringProgressWheel;
    this.cardIrrigationZoneDetailsLayout = cardIrrigationZoneDetailsLayout;
    this.cardIrrigationZoneDetailsText1 = cardIrrigationZoneDetailsText1;
    this.cardIrrigationZoneDetailsText2 = cardIrrigationZoneDetailsText2;
    this.cardIrrigationZoneDetailsText3 = cardIrrigationZoneDetailsText3;
    this.dynamicSpinner = dynamicSpinner;
    this.irrigationConnectAccountButton = irrigationConnectAccountButton;
    this.irrigationDetailsLayout = irrigationDetailsLayout;
    this.irrigationProvisioningPollingLayout = irrigationProvisioningPollingLayout;
    this.noZoneInfoText = noZoneInfoText;
    this.provisioningPollingProgressBar = provisioningPollingProgressBar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root with its concrete
   * type and need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is the root of the irrigation card and is a FrameLayout. Otherwise the
   * cast at the end throws ClassCastException even when every child is found.
   */
  @NonNull
  public static CardIrrigationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so after a break id still names the view
      // that was missing. For example, if only dynamic_spinner is absent, the thirteen lookups
      // before it succeed and the exception names dynamic_spinner.
      id = R.id.card_irrigation_content_layout;
      LinearLayout cardIrrigationContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationContentLayout == null) {
        break missingId;
      }

      id = R.id.card_irrigation_controller_property_icon;
      ImageView cardIrrigationControllerPropertyIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationControllerPropertyIcon == null) {
        break missingId;
      }

      id = R.id.card_irrigation_controller_property_icon_container;
      FrameLayout cardIrrigationControllerPropertyIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationControllerPropertyIconContainer == null) {
        break missingId;
      }

      id = R.id.card_irrigation_controller_property_info;
      LinearLayout cardIrrigationControllerPropertyInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationControllerPropertyInfo == null) {
        break missingId;
      }

      id = R.id.card_irrigation_controller_property_info_text;
      WrappedTextView cardIrrigationControllerPropertyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationControllerPropertyInfoText == null) {
        break missingId;
      }

      id = R.id.card_irrigation_controller_property_progress_bar;
      ProgressBar cardIrrigationControllerPropertyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationControllerPropertyProgressBar == null) {
        break missingId;
      }

      id = R.id.card_irrigation_offline_layout;
      LinearLayout cardIrrigationOfflineLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationOfflineLayout == null) {
        break missingId;
      }

      id = R.id.card_irrigation_start_watering_ring;
      // Found as a plain View because it is handed to a nested binding rather than stored
      // directly.
      View cardIrrigationStartWateringRing = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationStartWateringRing == null) {
        break missingId;
      }
      // The ring is bound before the wheel is looked up, so any exception thrown by this nested
      // bind comes before any later id is checked.
      IrrigationZoneIdleRingBinding binding_cardIrrigationStartWateringRing = IrrigationZoneIdleRingBinding.bind(cardIrrigationStartWateringRing);

      id = R.id.card_irrigation_watering_progress_wheel;
      View cardIrrigationWateringProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationWateringProgressWheel == null) {
        break missingId;
      }
      // The wheel follows the same pattern as the ring: its view is wrapped in its own binding,
      // and that binding is what the field stores.
      IrrigationZoneWateringProgressWheelBinding binding_cardIrrigationWateringProgressWheel = IrrigationZoneWateringProgressWheelBinding.bind(cardIrrigationWateringProgressWheel);

      id = R.id.card_irrigation_zone_details_layout;
      LinearLayout cardIrrigationZoneDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationZoneDetailsLayout == null) {
        break missingId;
      }

      id = R.id.card_irrigation_zone_details_text_1;
      AlarmTextView cardIrrigationZoneDetailsText1 = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationZoneDetailsText1 == null) {
        break missingId;
      }

      id = R.id.card_irrigation_zone_details_text_2;
      AlarmTextView cardIrrigationZoneDetailsText2 = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationZoneDetailsText2 == null) {
        break missingId;
      }

      id = R.id.card_irrigation_zone_details_text_3;
      AlarmTextView cardIrrigationZoneDetailsText3 = ViewBindings.findChildViewById(rootView, id);
      if (cardIrrigationZoneDetailsText3 == null) {
        break missingId;
      }

      id = R.id.dynamic_spinner;
      Spinner dynamicSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSpinner == null) {
        break missingId;
      }

      id = R.id.irrigation_connect_account_button;
      LinearLayout irrigationConnectAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (irrigationConnectAccountButton == null) {
        break missingId;
      }

      id = R.id.irrigation_details_layout;
      LinearLayout irrigationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (irrigationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.irrigation_provisioning_polling_layout;
      LinearLayout irrigationProvisioningPollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (irrigationProvisioningPollingLayout == null) {
        break missingId;
      }

      id = R.id.no_zone_info_text;
      AlarmTextView noZoneInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noZoneInfoText == null) {
        break missingId;
      }

      id = R.id.provisioning_polling_progress_bar;
      ProgressBar provisioningPollingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (provisioningPollingProgressBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast to FrameLayout is the one check
      // made on the root's type.
      return new CardIrrigationLayoutBinding((FrameLayout) rootView, cardIrrigationContentLayout,
          cardIrrigationControllerPropertyIcon, cardIrrigationControllerPropertyIconContainer,
          cardIrrigationControllerPropertyInfo, cardIrrigationControllerPropertyInfoText,
          cardIrrigationControllerPropertyProgressBar, cardIrrigationOfflineLayout,
          binding_cardIrrigationStartWateringRing, binding_cardIrrigationWateringProgressWheel,
          cardIrrigationZoneDetailsLayout, cardIrrigationZoneDetailsText1,
          cardIrrigationZoneDetailsText2, cardIrrigationZoneDetailsText3, dynamicSpinner,
          irrigationConnectAccountButton, irrigationDetailsLayout, irrigationProvisioningPollingLayout,
          noZoneInfoText, provisioningPollingProgressBar);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it, and a layout
    // lacking any required child fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
