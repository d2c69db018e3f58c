/*
 * Binds an inflated message card, whose root must be a ConstraintLayout, to typed fields for its
 * title, body, image, dismiss icon and action button. bind resolves the five children in the order
 * body, button, dismiss, image, title. It stops at the first one not found and throws a
 * NullPointerException naming it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView cardMessageBody;

  @NonNull
  public final ActionButton cardMessageButton;

  /**
   * The dismiss control and the picture are both ImageViews, so only their ids tell them apart,
   * and bind must keep each id paired with its own field.
   */
  @NonNull
  public final ImageView cardMessageDismiss;

  @NonNull
  public final ImageView cardMessageImage;

  @NonNull
  public final AlarmTextView cardMessageTitle;

  /**
   * Parameter order mirrors field order; body and title share a type, as do dismiss and image, so
   * swapped arguments would still compile.
   */
  private CardMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView cardMessageBody, @NonNull ActionButton cardMessageButton,
      @NonNull ImageView cardMessageDismiss, @NonNull ImageView cardMessageImage,
      @NonNull AlarmTextView cardMessageTitle) {
    this.rootView = rootView;
    this.cardMessageBody = cardMessageBody;
    this.cardMessageButton = cardMessageButton;
    this.cardMessageDismiss = cardMessageDismiss;
    this.cardMessageImage = cardMessageImage;
    this.cardMessageTitle = cardMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_message_body;
      AlarmTextView cardMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageBody == null) {
        break missingId;
      }

      id = R.id.card_message_button;
      ActionButton cardMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageButton == null) {
        break missingId;
      }

      id = R.id.card_message_dismiss;
      ImageView cardMessageDismiss = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageDismiss == null) {
        break missingId;
      }

      id = R.id.card_message_image;
      ImageView cardMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageImage == null) {
        break missingId;
      }

      id = R.id.card_message_title;
      AlarmTextView cardMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CardMessageLayoutBinding((ConstraintLayout) rootView, cardMessageBody,
          cardMessageButton, cardMessageDismiss, cardMessageImage, cardMessageTitle);
    }
    // id still holds the first missing view here. For example, it is card_message_image when body,
    // button and dismiss were found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
