/*
 * Binds a scan-QR-code layout whose root ConstraintLayout also serves as the button field,
 * together with an ImageView and two AlarmTextViews found by id beneath it. bind takes the root as
 * the button without a lookup, then resolves the other three in order and throws with the resource
 * name of the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ScanQrCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns, so a listener set through either field lands
   * on one view.
   */
  @NonNull
  public final ConstraintLayout scanQrCodeButton;

  @NonNull
  public final ImageView scanQrCodeIcon;

  @NonNull
  public final AlarmTextView scanQrCodeInstructions;

  @NonNull
  public final AlarmTextView scanQrCodeTitle;

  private ScanQrCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scanQrCodeButton, @NonNull ImageView scanQrCodeIcon,
      @NonNull AlarmTextView scanQrCodeInstructions, @NonNull AlarmTextView scanQrCodeTitle) {
    this.rootView = rootView;
    this.scanQrCodeButton = scanQrCodeButton;
    this.scanQrCodeIcon = scanQrCodeIcon;
    this.scanQrCodeInstructions = scanQrCodeInstructions;
    this.scanQrCodeTitle = scanQrCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrCodeLayoutBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so a failed lookup leaves it naming the missing
      // view for the message below.
      int id;
      missingId: {
        // The root view itself serves as the scan button.
        ConstraintLayout scanQrCodeButton = (ConstraintLayout) rootView;

        // The button is the root itself, so it needs no lookup and cannot fail. Only the three ids
        // from here on can end the block early.
        id = R.id.scan_qr_code_icon;
        ImageView scanQrCodeIcon = ViewBindings.findChildViewById(rootView, id);
        if (scanQrCodeIcon == null) {
          break missingId;
        }

        id = R.id.scan_qr_code_instructions;
        AlarmTextView scanQrCodeInstructions = ViewBindings.findChildViewById(rootView, id);
        if (scanQrCodeInstructions == null) {
          break missingId;
        }

        id = R.id.scan_qr_code_title;
        AlarmTextView scanQrCodeTitle = ViewBindings.findChildViewById(rootView, id);
        if (scanQrCodeTitle == null) {
          break missingId;
        }

        // The root is passed twice, once as the root and once as the button, after the same
        // ConstraintLayout cast.
        return new ScanQrCodeLayoutBinding((ConstraintLayout) rootView, scanQrCodeButton,
            scanQrCodeIcon, scanQrCodeInstructions, scanQrCodeTitle);
      }
      // Turns the failed id into its package:type/entry name; for example, a missing title yields
      // a message ending in id/scan_qr_code_title.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
