/*
 * Holds typed views for a form that adds an event, with a ScrollView root: title and description
 * texts, a message input with a length label, an importance switch with its icon and text, a
 * create button, and a nested toolbar binding. bind resolves the child ids in a fixed order, takes
 * the root itself as one of the scroll-view fields, and binds the toolbar through its own binding
 * class. Only a fully resolved set reaches the private constructor; otherwise bind throws a
 * NullPointerException naming the first missing view. There is no inflate method, so the root has
 * to be inflated before bind is called.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class SafetyButtonTimelineAddEventFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmTextView addEventDescription;

  @NonNull
  public final AlarmTextView addEventDescriptionExtra;

  @NonNull
  public final AlarmTextView addEventTitle;

  @NonNull
  public final ActionButton createButton;

  @NonNull
  public final BrandedEditText eventMessageInput;

  /**
   * A separate text view next to the message input; nothing in this class links the two, so
   * keeping it in step with the input is left to the caller.
   */
  @NonNull
  public final AlarmTextView eventMessageLength;

  @NonNull
  public final RtlImageView markAsImportantIcon;

  @NonNull
  public final BrandedSwitch markAsImportantSwitch;

  @NonNull
  public final AlarmTextView markAsImportantText;

  /**
   * Refers to the same object as the root returned by getRoot, because bind fills it with the root
   * itself rather than with a looked-up child.
   */
  @NonNull
  public final ScrollView noonlightScrollView;

  /**
   * The binding of the included toolbar layout, so the toolbar's own views are reached through
   * this field.
   */
  @NonNull
  public final SafetyButtonTimelineToolbarBinding toolbar;

  /**
   * Private; bind supplies every argument after confirming it is non-null.
   */
  private SafetyButtonTimelineAddEventFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AlarmTextView addEventDescription,
      @NonNull AlarmTextView addEventDescriptionExtra, @NonNull AlarmTextView addEventTitle,
      @NonNull ActionButton createButton, @NonNull BrandedEditText eventMessageInput,
      @NonNull AlarmTextView eventMessageLength, @NonNull RtlImageView markAsImportantIcon,
      @NonNull BrandedSwitch markAsImportantSwitch, @NonNull AlarmTextView markAsImportantText,
      @NonNull ScrollView noonlightScrollView,
      @NonNull SafetyButtonTimelineToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addEventDescription = addEventDescription;
    this.addEventDescriptionExtra = addEventDescriptionExtra;
    this.addEventTitle = addEventTitle;
    this.createButton = createButton;
    this.eventMessageInput = eventMessageInput;
    this.eventMessageLength = eventMessageLength;
    this.markAsImportantIcon = markAsImportantIcon;
    this.markAsImportantSwitch = markAsImportantSwitch;
    this.markAsImportantText = markAsImportantText;
    this.noonlightScrollView = noonlightScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyButtonTimelineAddEventFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each of the ten id lookups in this block sets id first, so a break leaves id on the view
    // that was missing.
    missingId: {
      id = R.id.add_event_description;
      AlarmTextView addEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (addEventDescription == null) {
        break missingId;
      }

      id = R.id.add_event_description_extra;
      AlarmTextView addEventDescriptionExtra = ViewBindings.findChildViewById(rootView, id);
      if (addEventDescriptionExtra == null) {
        break missingId;
      }

      id = R.id.add_event_title;
      AlarmTextView addEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (addEventTitle == null) {
        break missingId;
      }

      id = R.id.create_button;
      ActionButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.event_message_input;
      BrandedEditText eventMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (eventMessageInput == null) {
        break missingId;
      }

      id = R.id.event_message_length;
      AlarmTextView eventMessageLength = ViewBindings.findChildViewById(rootView, id);
      if (eventMessageLength == null) {
        break missingId;
      }

      id = R.id.mark_as_important_icon;
      RtlImageView markAsImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (markAsImportantIcon == null) {
        break missingId;
      }

      id = R.id.mark_as_important_switch;
      BrandedSwitch markAsImportantSwitch = ViewBindings.findChildViewById(rootView, id);
      if (markAsImportantSwitch == null) {
        break missingId;
      }

      id = R.id.mark_as_important_text;
      AlarmTextView markAsImportantText = ViewBindings.findChildViewById(rootView, id);
      if (markAsImportantText == null) {
        break missingId;
      }

      // This step does no lookup and leaves id untouched, so it can never be the view reported as
      // missing; the cast fails with ClassCastException if the root is not a ScrollView.
      ScrollView noonlightScrollView = (ScrollView) rootView;

      // The toolbar is looked up last, so a layout missing it and an earlier view reports the
      // earlier view.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar View is wrapped by its own binding class only after the null check, so the
      // nested bind never receives null.
      SafetyButtonTimelineToolbarBinding binding_toolbar = SafetyButtonTimelineToolbarBinding.bind(toolbar);

      // The root is cast to ScrollView once more for the rootView field, so that field and the
      // scroll-view field end up holding the same object.
      return new SafetyButtonTimelineAddEventFragmentBinding((ScrollView) rootView,
          addEventDescription, addEventDescriptionExtra, addEventTitle, createButton,
          eventMessageInput, eventMessageLength, markAsImportantIcon, markAsImportantSwitch,
          markAsImportantText, noonlightScrollView, binding_toolbar);
    }
    // The message ends with the missing view's full resource name, for example one whose entry is
    // create_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
