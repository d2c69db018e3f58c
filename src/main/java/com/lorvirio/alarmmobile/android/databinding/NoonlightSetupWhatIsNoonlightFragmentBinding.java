/*
 * Binds a LinearLayout-rooted screen to typed fields for a next button, an info title and text,
 * and a nested toolbar binding. The static bind searches for each view by id in that order, stops
 * and throws at the first absent one, and otherwise hands all of them to the private constructor,
 * so an instance exists only when every view was found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Class that provides access to the UI components of the layout.
 */
@SuppressWarnings("all")
public final class NoonlightSetupWhatIsNoonlightFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton nextButton;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  /**
   * Exposes the toolbar through its own binding class, which bind builds from the toolbar view it
   * finds.
   */
  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupWhatIsNoonlightFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton nextButton, @NonNull AlarmTextView noonlightInfoText,
      @NonNull AlarmTextView noonlightInfoTitle, @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupWhatIsNoonlightFragmentBinding bind(@NonNull View rootView) {
    // Tracks the last id tried so that, after a break out of the labeled block, the exception can
    // name the missing view.
    int id;
    missingId: {
      id = R.id.next_button;
      ActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new NoonlightSetupWhatIsNoonlightFragmentBinding((LinearLayout) rootView, nextButton,
          noonlightInfoText, noonlightInfoTitle, binding_toolbar);
    }
    // For example, a layout lacking next_button breaks at the first check, so no later lookup runs
    // and the message names next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
