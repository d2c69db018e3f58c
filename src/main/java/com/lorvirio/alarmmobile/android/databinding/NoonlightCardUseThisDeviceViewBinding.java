/*
 * Wraps the use-this-device card in a holder: a LinearLayout root with a text view and an
 * ActionButton. inflate builds it from noonlight_card_use_this_device_view and calls bind. bind
 * finds the text and the button by id and wraps them, with the root also serving as noonlightCard.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightCardUseThisDeviceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noonlightCard;

  @NonNull
  public final AlarmTextView noonlightCardText;

  @NonNull
  public final ActionButton useThisDeviceButton;

  private NoonlightCardUseThisDeviceViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noonlightCard, @NonNull AlarmTextView noonlightCardText,
      @NonNull ActionButton useThisDeviceButton) {
    this.rootView = rootView;
    this.noonlightCard = noonlightCard;
    this.noonlightCardText = noonlightCardText;
    this.useThisDeviceButton = useThisDeviceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardUseThisDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params for the new root, since inflation never attaches
    // it. The attachToParent branch does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.noonlight_card_use_this_device_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardUseThisDeviceViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // This is a cast, not a lookup, because findChildViewById skips the view it is called on. A
      // non-LinearLayout root therefore throws ClassCastException before the children are checked.
      LinearLayout noonlightCard = (LinearLayout) rootView;

      id = R.id.noonlight_card_text;
      AlarmTextView noonlightCardText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardText == null) {
        break missingId;
      }

      // The button is checked after the text view, so when both are absent the error names
      // noonlight_card_text.
      id = R.id.use_this_device_button;
      ActionButton useThisDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (useThisDeviceButton == null) {
        break missingId;
      }

      return new NoonlightCardUseThisDeviceViewBinding((LinearLayout) rootView, noonlightCard,
          noonlightCardText, useThisDeviceButton);
    }
    // The message reports the resource name of the failing id, for example one ending in
    // "id/use_this_device_button", rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
