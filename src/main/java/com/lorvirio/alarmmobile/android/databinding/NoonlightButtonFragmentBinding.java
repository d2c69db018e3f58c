/*
 * Binds a scrolling PIN-entry and panic-button screen whose root is a ScrollView. bind looks up
 * seven required children by id and takes the root itself as the scroll view field. It then finds
 * an included card and passes it to NoonlightActionBarGuideTimelineBinding.bind, storing that
 * nested holder as one field. A child missing from this layout or from the included card ends bind
 * with a NullPointerException naming the missing id's resource. There is no inflate method, so the
 * caller inflates the layout and passes its root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightPanicButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightButtonFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BrandedEditText enterPinEditText;

  @NonNull
  public final ProgressBar enterPinProgressBar;

  @NonNull
  public final AlarmTextView enterPinTextView;

  @NonNull
  public final AlarmTextView howToUseNoonlightContainer;

  @NonNull
  public final AlarmTextView inactivePinView;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View noonlightButtonContainer;

  @NonNull
  public final NoonlightPanicButton noonlightPanicButton;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ScrollView noonlightScrollView;

  /**
   * A nested holder rather than a view. Its card is reached through
   * timelineAndGuidelineButtons.getRoot().
   */
  @NonNull
  public final NoonlightActionBarGuideTimelineBinding timelineAndGuidelineButtons;

  /**
   * Reached only from bind, after every lookup succeeded and the nested holder was built.
   */
  private NoonlightButtonFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BrandedEditText enterPinEditText, @NonNull ProgressBar enterPinProgressBar,
      @NonNull AlarmTextView enterPinTextView, @NonNull AlarmTextView howToUseNoonlightContainer,
      @NonNull AlarmTextView inactivePinView, @NonNull View noonlightButtonContainer,
      @NonNull NoonlightPanicButton noonlightPanicButton, @NonNull ScrollView noonlightScrollView,
      @NonNull NoonlightActionBarGuideTimelineBinding timelineAndGuidelineButtons) {
    this.rootView = rootView;
    this.enterPinEditText = enterPinEditText;
    this.enterPinProgressBar = enterPinProgressBar;
    this.enterPinTextView = enterPinTextView;
    this.howToUseNoonlightContainer = howToUseNoonlightContainer;
    this.inactivePinView = inactivePinView;
    this.noonlightButtonContainer = noonlightButtonContainer;
    this.noonlightPanicButton = noonlightPanicButton;
    this.noonlightScrollView = noonlightScrollView;
    this.timelineAndGuidelineButtons = timelineAndGuidelineButtons;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightButtonFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enter_pin_edit_text;
      BrandedEditText enterPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (enterPinEditText == null) {
        break missingId;
      }

      id = R.id.enter_pin_progress_bar;
      ProgressBar enterPinProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (enterPinProgressBar == null) {
        break missingId;
      }

      id = R.id.enter_pin_text_view;
      AlarmTextView enterPinTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterPinTextView == null) {
        break missingId;
      }

      id = R.id.how_to_use_noonlight_container;
      AlarmTextView howToUseNoonlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToUseNoonlightContainer == null) {
        break missingId;
      }

      id = R.id.inactive_pin_view;
      AlarmTextView inactivePinView = ViewBindings.findChildViewById(rootView, id);
      if (inactivePinView == null) {
        break missingId;
      }

      id = R.id.noonlight_button_container;
      View noonlightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (noonlightButtonContainer == null) {
        break missingId;
      }

      id = R.id.noonlight_panic_button;
      NoonlightPanicButton noonlightPanicButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightPanicButton == null) {
        break missingId;
      }

      // The root is reused here with no lookup. The cast throws ClassCastException if the root is
      // not a ScrollView.
      ScrollView noonlightScrollView = (ScrollView) rootView;

      id = R.id.timeline_and_guideline_buttons;
      // Found first as a plain View, so that a missing include is reported as
      // timeline_and_guideline_buttons before the nested bind runs.
      View timelineAndGuidelineButtons = ViewBindings.findChildViewById(rootView, id);
      if (timelineAndGuidelineButtons == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException when guide_button or timeline_button
      // is missing inside the card, so the message then names the inner id rather than this one.
      NoonlightActionBarGuideTimelineBinding binding_timelineAndGuidelineButtons = NoonlightActionBarGuideTimelineBinding.bind(timelineAndGuidelineButtons);

      return new NoonlightButtonFragmentBinding((ScrollView) rootView, enterPinEditText,
          enterPinProgressBar, enterPinTextView, howToUseNoonlightContainer, inactivePinView,
          noonlightButtonContainer, noonlightPanicButton, noonlightScrollView,
          binding_timelineAndGuidelineButtons);
    }
    // Reached only through a break, while id holds the failed lookup, which is at most the eighth,
    // timeline_and_guideline_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
