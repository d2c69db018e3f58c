/*
 * Binds an error screen rooted in a ConstraintLayout that combines plain child views with three
 * nested sections. Each nested section gets its own binding object. The static bind method finds
 * each child by id. For the three nested sections, it immediately passes the found view to that
 * section's own bind method before moving on. A child missing from this root is reported here by
 * resource name, while any failure inside a nested bind propagates out unchanged.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightNotInUsErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView howToUseNoonlightContainer;

  /**
   * Holds a binding object rather than a view, produced by
   * NoonlightCardPermissionErrorViewBinding.bind on the child with id
   * location_services_error_view.
   */
  @NonNull
  public final NoonlightCardPermissionErrorViewBinding locationServicesErrorView;

  /**
   * Typed only as View, so any view class under this id is accepted; bind checks just that it
   * exists.
   */
  @NonNull
  public final View notInUsErrorMessageContainer;

  /**
   * Binding for the nested not-in-US section; it requires that section to be a LinearLayout with
   * its own two text children.
   */
  @NonNull
  public final NoonlightNotInUsErrorViewBinding notInUsErrorView;

  @NonNull
  public final NoonlightActionBarGuideTimelineBinding timelineAndGuidelineButtons;

  private NoonlightNotInUsErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView howToUseNoonlightContainer,
      @NonNull NoonlightCardPermissionErrorViewBinding locationServicesErrorView,
      @NonNull View notInUsErrorMessageContainer,
      @NonNull NoonlightNotInUsErrorViewBinding notInUsErrorView,
      @NonNull NoonlightActionBarGuideTimelineBinding timelineAndGuidelineButtons) {
    this.rootView = rootView;
    this.howToUseNoonlightContainer = howToUseNoonlightContainer;
    this.locationServicesErrorView = locationServicesErrorView;
    this.notInUsErrorMessageContainer = notInUsErrorMessageContainer;
    this.notInUsErrorView = notInUsErrorView;
    this.timelineAndGuidelineButtons = timelineAndGuidelineButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks five ids in order and calls the nested bind methods in between, so the order of
   * failures follows the order of the ids in this method.
   */
  @NonNull
  public static NoonlightNotInUsErrorFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.how_to_use_noonlight_container;
      AlarmTextView howToUseNoonlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToUseNoonlightContainer == null) {
        break missingId;
      }

      id = R.id.location_services_error_view;
      View locationServicesErrorView = ViewBindings.findChildViewById(rootView, id);
      if (locationServicesErrorView == null) {
        break missingId;
      }
      // Whatever this call throws passes straight out of this method before any later id is tried,
      // and the id variable is left at location_services_error_view.
      NoonlightCardPermissionErrorViewBinding binding_locationServicesErrorView = NoonlightCardPermissionErrorViewBinding.bind(locationServicesErrorView);

      id = R.id.not_in_us_error_message_container;
      View notInUsErrorMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (notInUsErrorMessageContainer == null) {
        break missingId;
      }

      id = R.id.not_in_us_error_view;
      View notInUsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (notInUsErrorView == null) {
        break missingId;
      }
      // That bind casts the found view to LinearLayout and requires
      // noonlight_card_button_description and noonlight_card_button_title inside it. If either is
      // missing, its own NullPointerException names that inner id, not not_in_us_error_view.
      NoonlightNotInUsErrorViewBinding binding_notInUsErrorView = NoonlightNotInUsErrorViewBinding.bind(notInUsErrorView);

      id = R.id.timeline_and_guideline_buttons;
      View timelineAndGuidelineButtons = ViewBindings.findChildViewById(rootView, id);
      if (timelineAndGuidelineButtons == null) {
        break missingId;
      }
      NoonlightActionBarGuideTimelineBinding binding_timelineAndGuidelineButtons = NoonlightActionBarGuideTimelineBinding.bind(timelineAndGuidelineButtons);

      // Three of the arguments are nested bindings, while the message container is passed as the
      // bare View that was found.
      return new NoonlightNotInUsErrorFragmentBinding((ConstraintLayout) rootView,
          howToUseNoonlightContainer, binding_locationServicesErrorView,
          notInUsErrorMessageContainer, binding_notInUsErrorView, binding_timelineAndGuidelineButtons);
    }
    // Only ids searched directly from this root reach this point; failures inside the three nested
    // bind calls are thrown from those methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
