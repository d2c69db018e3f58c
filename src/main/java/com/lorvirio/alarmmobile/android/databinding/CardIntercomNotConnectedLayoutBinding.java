package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * Binding for the intercom card's not-connected state: a ConstraintLayout root with a connect
 * button, its container, its label and a logo. bind throws NullPointerException naming the first
 * of these not found.
 */
public final class CardIntercomNotConnectedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View connectAccountButton;

  @NonNull
  public final ConstraintLayout connectAccountButtonContainer;

  @NonNull
  public final AlarmTextView connectButtonText;

  @NonNull
  public final RtlImageView logoImage;

  private CardIntercomNotConnectedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectAccountButton,
      @NonNull ConstraintLayout connectAccountButtonContainer,
      @NonNull AlarmTextView connectButtonText, @NonNull RtlImageView logoImage) {
    this.rootView = rootView;
    this.connectAccountButton = connectAccountButton;
    this.connectAccountButtonContainer = connectAccountButtonContainer;
    this.connectButtonText = connectButtonText;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIntercomNotConnectedLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order. The first one not found under rootView is the only one
      // named in the exception.
      id = R.id.connect_account_button;
      View connectAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (connectAccountButton == null) {
        break missingId;
      }

      id = R.id.connect_account_button_container;
      ConstraintLayout connectAccountButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectAccountButtonContainer == null) {
        break missingId;
      }

      id = R.id.connect_button_text;
      AlarmTextView connectButtonText = ViewBindings.findChildViewById(rootView, id);
      if (connectButtonText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      RtlImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root cast happens after all four lookups. Any other root type throws
      // ClassCastException.
      return new CardIntercomNotConnectedLayoutBinding((ConstraintLayout) rootView,
          connectAccountButton, connectAccountButtonContainer, connectButtonText, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
