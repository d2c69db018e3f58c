/*
 * Binds a ScrollView-rooted settings screen: avatar and information cards, name, initials and
 * contact texts, mobile and PIN settings items, a subscription text, and a timeline history area.
 * The history area has a title, a view-all text, a Group and one nested event-item section. The
 * static bind method looks up fourteen children in a fixed order and stops at the first absent
 * one, throwing with its resource name. For the event item, it passes the found view straight to
 * SafetyButtonEventItemBinding.bind. The private constructor then stores all fourteen plus the
 * root as public final references.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.customview.NoonlightSettingsItemView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSettingsFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the argument to bind, cast to ScrollView once every
   * child has been found.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so bind only checks that some view carries this id, not its class.
   */
  @NonNull
  public final View settingsAvatarCard;

  @NonNull
  public final AlarmTextView settingsContactInformation;

  @NonNull
  public final View settingsInformationCard;

  @NonNull
  public final AlarmTextView settingsInitialsText;

  /**
   * The mobile and PIN items share one view class and differ only by id, so swapping their ids in
   * the layout would swap these two fields without any error.
   */
  @NonNull
  public final NoonlightSettingsItemView settingsItemMobile;

  @NonNull
  public final NoonlightSettingsItemView settingsItemPin;

  @NonNull
  public final AlarmTextView settingsNameText;

  @NonNull
  public final AlarmTextView subscriptionContainer;

  /**
   * Holds a binding object rather than the view, built by SafetyButtonEventItemBinding.bind on the
   * child with id timeline_event_item.
   */
  @NonNull
  public final SafetyButtonEventItemBinding timelineEventItem;

  @NonNull
  public final View timelineEventItemMarginPlaceholder;

  @NonNull
  public final View timelineHistoryContainer;

  /**
   * A ConstraintLayout Group is a helper view that applies visibility and elevation to the views
   * it lists, so changing this field's visibility can affect several other views.
   */
  @NonNull
  public final Group timelineHistoryGroup;

  @NonNull
  public final AlarmTextView timelineHistoryTitle;

  @NonNull
  public final AlarmTextView timelineViewAllButton;

  /**
   * Takes the root plus fourteen children in the same order bind finds them; all arguments have
   * already been checked for null by bind.
   */
  private NoonlightSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull View settingsAvatarCard, @NonNull AlarmTextView settingsContactInformation,
      @NonNull View settingsInformationCard, @NonNull AlarmTextView settingsInitialsText,
      @NonNull NoonlightSettingsItemView settingsItemMobile,
      @NonNull NoonlightSettingsItemView settingsItemPin,
      @NonNull AlarmTextView settingsNameText, @NonNull AlarmTextView subscriptionContainer,
      @NonNull SafetyButtonEventItemBinding timelineEventItem,
      @NonNull View timelineEventItemMarginPlaceholder, @NonNull View timelineHistoryContainer,
      @NonNull Group timelineHistoryGroup, @NonNull AlarmTextView timelineHistoryTitle,
      @NonNull AlarmTextView timelineViewAllButton) {
    this.rootView = rootView;
    this.settingsAvatarCard = settingsAvatarCard;
    this.settingsContactInformation = settingsContactInformation;
    this.settingsInformationCard = settingsInformationCard;
    this.settingsInitialsText = settingsInitialsText;
    this.settingsItemMobile = settingsItemMobile;
    this.settingsItemPin = settingsItemPin;
    this.settingsNameText = settingsNameText;
    this.subscriptionContainer = subscriptionContainer;
    this.timelineEventItem = timelineEventItem;
    this.timelineEventItemMarginPlaceholder = timelineEventItemMarginPlaceholder;
    this.timelineHistoryContainer = timelineHistoryContainer;
    this.timelineHistoryGroup = timelineHistoryGroup;
    this.timelineHistoryTitle = timelineHistoryTitle;
    this.timelineViewAllButton = timelineViewAllButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Fourteen ids are searched in turn. The first one missing decides the message, and ids after it
   * are never searched. A view of the wrong class under any id throws ClassCastException at its
   * assignment rather than NullPointerException.
   */
  @NonNull
  public static NoonlightSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.settings_avatar_card;
      View settingsAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsAvatarCard == null) {
        break missingId;
      }

      id = R.id.settings_contact_information;
      AlarmTextView settingsContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (settingsContactInformation == null) {
        break missingId;
      }

      id = R.id.settings_information_card;
      View settingsInformationCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsInformationCard == null) {
        break missingId;
      }

      id = R.id.settings_initials_text;
      AlarmTextView settingsInitialsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsInitialsText == null) {
        break missingId;
      }

      id = R.id.settings_item_mobile;
      NoonlightSettingsItemView settingsItemMobile = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemMobile == null) {
        break missingId;
      }

      id = R.id.settings_item_pin;
      NoonlightSettingsItemView settingsItemPin = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemPin == null) {
        break missingId;
      }

      id = R.id.settings_name_text;
      AlarmTextView settingsNameText = ViewBindings.findChildViewById(rootView, id);
      if (settingsNameText == null) {
        break missingId;
      }

      id = R.id.subscription_container;
      AlarmTextView subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      // Only the presence of the event item view is checked here; the nested bind on the next line
      // handles its inside.
      id = R.id.timeline_event_item;
      View timelineEventItem = ViewBindings.findChildViewById(rootView, id);
      if (timelineEventItem == null) {
        break missingId;
      }
      // Anything this call throws leaves the method at once, before the margin placeholder and the
      // rest of the history views are searched.
      SafetyButtonEventItemBinding binding_timelineEventItem = SafetyButtonEventItemBinding.bind(timelineEventItem);

      id = R.id.timeline_event_item_margin_placeholder;
      View timelineEventItemMarginPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (timelineEventItemMarginPlaceholder == null) {
        break missingId;
      }

      id = R.id.timeline_history_container;
      View timelineHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineHistoryContainer == null) {
        break missingId;
      }

      // Group is found like any other child, so the layout must give the Group element itself this
      // id.
      id = R.id.timeline_history_group;
      Group timelineHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (timelineHistoryGroup == null) {
        break missingId;
      }

      id = R.id.timeline_history_title;
      AlarmTextView timelineHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelineHistoryTitle == null) {
        break missingId;
      }

      id = R.id.timeline_view_all_button;
      AlarmTextView timelineViewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewAllButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several
      // neighbouring parameters share a type and a mix-up would still compile.
      return new NoonlightSettingsFragmentBinding((ScrollView) rootView, settingsAvatarCard,
          settingsContactInformation, settingsInformationCard, settingsInitialsText,
          settingsItemMobile, settingsItemPin, settingsNameText, subscriptionContainer,
          binding_timelineEventItem, timelineEventItemMarginPlaceholder, timelineHistoryContainer,
          timelineHistoryGroup, timelineHistoryTitle, timelineViewAllButton);
    }
    // For example, with only timeline_history_group absent, id holds R.id.timeline_history_group
    // when the break runs, and timeline_history_title and timeline_view_all_button are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
