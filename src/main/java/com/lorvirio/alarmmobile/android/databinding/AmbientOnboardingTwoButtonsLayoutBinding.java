/*
 * Binds the views of the ambient_onboarding_two_buttons_layout resource, whose root is a
 * ScrollView, to typed public fields. inflate builds the view tree from that layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up six required descendants by
 * id and hands them, with the root, to the private constructor. Code that already holds an
 * inflated root can call bind directly. Both paths end in bind, so a layout that lacks any of the
 * six ids fails the same way, with a NullPointerException that names the first absent id.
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
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class AmbientOnboardingTwoButtonsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionButton continueButton;

  @NonNull
  public final AlarmTextView firstBodyMessage;

  @NonNull
  public final RtlImageView image;

  @NonNull
  public final BrandedProgressBar progressBar;

  @NonNull
  public final AlarmButton skipButton;

  @NonNull
  public final AlarmTextView title;

  private AmbientOnboardingTwoButtonsLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ActionButton continueButton, @NonNull AlarmTextView firstBodyMessage,
      @NonNull RtlImageView image, @NonNull BrandedProgressBar progressBar,
      @NonNull AlarmButton skipButton, @NonNull AlarmTextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.firstBodyMessage = firstBodyMessage;
    this.image = image;
    this.progressBar = progressBar;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientOnboardingTwoButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters for the root but leaves attaching
    // to the next step. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.ambient_onboarding_two_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientOnboardingTwoButtonsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.continue_button;
      ActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.first_body_message;
      AlarmTextView firstBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstBodyMessage == null) {
        break missingId;
      }

      id = R.id.image;
      RtlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BrandedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AlarmButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new AmbientOnboardingTwoButtonsLayoutBinding((ScrollView) rootView, continueButton,
          firstBodyMessage, image, progressBar, skipButton, title);
    }
    // id still holds the value whose lookup returned null, and getResourceName turns it into a
    // package:type/entry name for the message. For example, if only progress_bar is absent, the
    // lookups for continue_button, first_body_message and image succeed, and the message names
    // progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
