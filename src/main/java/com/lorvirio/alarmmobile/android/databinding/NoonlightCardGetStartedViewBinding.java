/*
 * Binds a LinearLayout card with a get-started ActionButton and a text view. inflate builds the
 * tree from its layout, adds it to parent only when asked, and binds the root. bind looks up the
 * button and the text and takes the root itself as the card field. The first missing id ends bind
 * with a NullPointerException that names it.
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

public final class NoonlightCardGetStartedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton getStartedButton;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout noonlightCard;

  @NonNull
  public final AlarmTextView noonlightCardText;

  private NoonlightCardGetStartedViewBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton getStartedButton, @NonNull LinearLayout noonlightCard,
      @NonNull AlarmTextView noonlightCardText) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.noonlightCard = noonlightCard;
    this.noonlightCardText = noonlightCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardGetStartedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned root is the LinearLayout bind expects. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.noonlight_card_get_started_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardGetStartedViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_started_button;
      ActionButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      // The root is reused with no lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, after the button was found.
      LinearLayout noonlightCard = (LinearLayout) rootView;

      id = R.id.noonlight_card_text;
      AlarmTextView noonlightCardText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardText == null) {
        break missingId;
      }

      return new NoonlightCardGetStartedViewBinding((LinearLayout) rootView, getStartedButton,
          noonlightCard, noonlightCardText);
    }
    // Reached only through a break, while id holds get_started_button or noonlight_card_text,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
