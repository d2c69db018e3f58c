/*
 * Holds typed references to the views of the screen that collects a Matter onboarding payload,
 * with a ConstraintLayout root. The screen offers a scan title with an included QR-code button
 * layout, a divider, and a manual pairing-code section with an expander view, an expand/collapse
 * icon, a Group, an input field and a next button. bind finds each view by id in a fixed order.
 * For the two included layouts it builds child bindings from the found host views. It returns an
 * instance only if every lookup succeeds; otherwise it throws naming the first id it could not
 * find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.commonui.databinding.HorizontalDividerLineBinding;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class MatterCollectOnboardingPayloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Sub-binding for the included divider layout, built by HorizontalDividerLineBinding.bind on the
   * view found under R.id.divider_line.
   */
  @NonNull
  public final HorizontalDividerLineBinding dividerLine;

  @NonNull
  public final AlarmTextView dontHaveQrCodeLabel;

  @NonNull
  public final AlarmTextView enterManualPairingCodeInstructions;

  @NonNull
  public final AlarmTextView enterManualPairingCodeTitle;

  @NonNull
  public final ImageView expandCollapseIcon;

  /**
   * Typed only as View because nothing more specific is needed to hold it; bind accepts any view
   * class here.
   */
  @NonNull
  public final View manualCodeInputExpander;

  /**
   * Group helper whose visibility drives the views it references in the layout.
   */
  @NonNull
  public final Group manualPairingCodeExpandedGroup;

  @NonNull
  public final BrandedEditText manualPairingCodeInput;

  @NonNull
  public final ActionButton nextButton;

  @NonNull
  public final AlarmTextView scanDeviceTitle;

  /**
   * Sub-binding for the included QR-code layout rather than a plain button, so callers reach its
   * inner views through this object.
   */
  @NonNull
  public final ScanQrCodeLayoutBinding scanQrCodeButton;

  private MatterCollectOnboardingPayloadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalDividerLineBinding dividerLine,
      @NonNull AlarmTextView dontHaveQrCodeLabel,
      @NonNull AlarmTextView enterManualPairingCodeInstructions,
      @NonNull AlarmTextView enterManualPairingCodeTitle, @NonNull ImageView expandCollapseIcon,
      @NonNull View manualCodeInputExpander, @NonNull Group manualPairingCodeExpandedGroup,
      @NonNull BrandedEditText manualPairingCodeInput, @NonNull ActionButton nextButton,
      @NonNull AlarmTextView scanDeviceTitle, @NonNull ScanQrCodeLayoutBinding scanQrCodeButton) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.dontHaveQrCodeLabel = dontHaveQrCodeLabel;
    this.enterManualPairingCodeInstructions = enterManualPairingCodeInstructions;
    this.enterManualPairingCodeTitle = enterManualPairingCodeTitle;
    this.expandCollapseIcon = expandCollapseIcon;
    this.manualCodeInputExpander = manualCodeInputExpander;
    this.manualPairingCodeExpandedGroup = manualPairingCodeExpandedGroup;
    this.manualPairingCodeInput = manualPairingCodeInput;
    this.nextButton = nextButton;
    this.scanDeviceTitle = scanDeviceTitle;
    this.scanQrCodeButton = scanQrCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatterCollectOnboardingPayloadFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a failed lookup it still holds that id for the error
    // message below.
    int id;
    // Leaving this labeled block early means a required view was not found; falling through its
    // end cannot happen, because the block always returns on success.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      // The divider sub-binding is built as soon as its host is found; if a later lookup fails,
      // this object is simply discarded with the other locals.
      HorizontalDividerLineBinding binding_dividerLine = HorizontalDividerLineBinding.bind(dividerLine);

      id = R.id.dont_have_qr_code_label;
      AlarmTextView dontHaveQrCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveQrCodeLabel == null) {
        break missingId;
      }

      id = R.id.enter_manual_pairing_code_instructions;
      AlarmTextView enterManualPairingCodeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (enterManualPairingCodeInstructions == null) {
        break missingId;
      }

      id = R.id.enter_manual_pairing_code_title;
      AlarmTextView enterManualPairingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterManualPairingCodeTitle == null) {
        break missingId;
      }

      id = R.id.expand_collapse_icon;
      ImageView expandCollapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseIcon == null) {
        break missingId;
      }

      id = R.id.manual_code_input_expander;
      View manualCodeInputExpander = ViewBindings.findChildViewById(rootView, id);
      if (manualCodeInputExpander == null) {
        break missingId;
      }

      id = R.id.manual_pairing_code_expanded_group;
      Group manualPairingCodeExpandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (manualPairingCodeExpandedGroup == null) {
        break missingId;
      }

      id = R.id.manual_pairing_code_input;
      BrandedEditText manualPairingCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (manualPairingCodeInput == null) {
        break missingId;
      }

      id = R.id.next_button;
      ActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scan_device_title;
      AlarmTextView scanDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanDeviceTitle == null) {
        break missingId;
      }

      id = R.id.scan_qr_code_button;
      View scanQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCodeButton == null) {
        break missingId;
      }
      // The QR-code layout is the last lookup, so its sub-binding exists only when every earlier
      // view was found.
      ScanQrCodeLayoutBinding binding_scanQrCodeButton = ScanQrCodeLayoutBinding.bind(scanQrCodeButton);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have already passed.
      return new MatterCollectOnboardingPayloadFragmentBinding((ConstraintLayout) rootView,
          binding_dividerLine, dontHaveQrCodeLabel, enterManualPairingCodeInstructions,
          enterManualPairingCodeTitle, expandCollapseIcon, manualCodeInputExpander,
          manualPairingCodeExpandedGroup, manualPairingCodeInput, nextButton, scanDeviceTitle,
          binding_scanQrCodeButton);
    }
    // Example: with expand_collapse_icon absent, the divider binding and three text views resolve
    // first, then id equals R.id.expand_collapse_icon. The exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
