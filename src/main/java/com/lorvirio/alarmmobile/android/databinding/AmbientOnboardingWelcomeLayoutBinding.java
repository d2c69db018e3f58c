/*
 * Binds the views of the ambient_onboarding_welcome_layout resource, whose root is a ScrollView,
 * to typed public fields: six AlarmTextView children and one ActionButton. inflate creates the
 * tree from the layout, optionally attaches it, and then calls bind. bind is also usable on a root
 * inflated elsewhere. bind checks the seven ids in a fixed order and builds the binding only if
 * all are found. The first id that cannot be found is turned into its resource name and thrown in
 * a NullPointerException, so the ids after it are never checked.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AmbientOnboardingWelcomeLayoutBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. The view fields below all come from lookups beneath this
   * root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmTextView ambientDescriptionMessage;

  @NonNull
  public final AlarmTextView ambientSecurityPrivacy;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final AlarmTextView howDoesItWork;

  @NonNull
  public final AlarmTextView privacyDescription;

  @NonNull
  public final AlarmTextView sharedInfoTitle;

  @NonNull
  public final AlarmTextView title;

  private AmbientOnboardingWelcomeLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AlarmTextView ambientDescriptionMessage,
      @NonNull AlarmTextView ambientSecurityPrivacy, @NonNull ActionButton continueButton,
      @NonNull AlarmTextView howDoesItWork, @NonNull AlarmTextView privacyDescription,
      @NonNull AlarmTextView sharedInfoTitle, @NonNull AlarmTextView title) {
    this.rootView = rootView;
    this.ambientDescriptionMessage = ambientDescriptionMessage;
    this.ambientSecurityPrivacy = ambientSecurityPrivacy;
    this.continueButton = continueButton;
    this.howDoesItWork = howDoesItWork;
    this.privacyDescription = privacyDescription;
    this.sharedInfoTitle = sharedInfoTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientOnboardingWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root itself while still applying
    // parent's layout parameters. Attachment then happens explicitly, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ambient_onboarding_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientOnboardingWelcomeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when nothing matches.
      id = R.id.ambient_description_message;
      AlarmTextView ambientDescriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (ambientDescriptionMessage == null) {
        break missingId;
      }

      id = R.id.ambient_security_privacy;
      AlarmTextView ambientSecurityPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ambientSecurityPrivacy == null) {
        break missingId;
      }

      id = R.id.continue_button;
      ActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.how_does_it_work;
      AlarmTextView howDoesItWork = ViewBindings.findChildViewById(rootView, id);
      if (howDoesItWork == null) {
        break missingId;
      }

      id = R.id.privacy_description;
      AlarmTextView privacyDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyDescription == null) {
        break missingId;
      }

      id = R.id.shared_info_title;
      AlarmTextView sharedInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedInfoTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a layout with a different root type would throw
      // ClassCastException at this point.
      return new AmbientOnboardingWelcomeLayoutBinding((ScrollView) rootView,
          ambientDescriptionMessage, ambientSecurityPrivacy, continueButton, howDoesItWork,
          privacyDescription, sharedInfoTitle, title);
    }
    // Only the id being checked when the lookup failed is reported. For example, if
    // ambient_description_message and ambient_security_privacy are found but continue_button is
    // not, the message names continue_button, and how_does_it_work through title are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
