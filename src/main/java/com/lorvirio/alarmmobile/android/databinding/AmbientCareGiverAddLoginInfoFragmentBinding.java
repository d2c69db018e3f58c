/*
 * Binds the add-login-info form: a FrameLayout root holding a ScrollView, a profile photo, add and
 * remove photo texts, nickname and email BrandedEditText fields, an email label and an
 * ActionButton. That makes eight required children. Both inflate overloads end in bind. bind
 * checks the ids in declared order, stores the first missing id in nullViewId and throws. Only
 * when all eight are found does it cast the root and return.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_giver_add_login_info_fragment layout file.
 */
public final class AmbientCareGiverAddLoginInfoFragmentBinding implements ViewBinding {
  /**
   * The root is a FrameLayout separate from careReceiverScrollView. getRoot returns the frame, not
   * the scrolling content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView careReceiverScrollView;

  @NonNull
  public final ImageView careReceiverProfilePhoto;

  @NonNull
  public final AlarmTextView careReceiverAddPhotoButton;

  @NonNull
  public final AlarmTextView careReceiverRemovePhotoButton;

  @NonNull
  public final BrandedEditText careReceiverNicknameField;

  /**
   * A separate view from careReceiverEmailField, bound under its own id
   * care_receiver_email_field_text, so setting one does not touch the other.
   */
  @NonNull
  public final AlarmTextView careReceiverEmailFieldText;

  @NonNull
  public final BrandedEditText careReceiverEmailField;

  @NonNull
  public final ActionButton nextButton;

  private AmbientCareGiverAddLoginInfoFragmentBinding(@NonNull FrameLayout rootView, @NonNull ScrollView careReceiverScrollView, @NonNull ImageView careReceiverProfilePhoto, @NonNull AlarmTextView careReceiverAddPhotoButton, @NonNull AlarmTextView careReceiverRemovePhotoButton, @NonNull BrandedEditText careReceiverNicknameField, @NonNull AlarmTextView careReceiverEmailFieldText, @NonNull BrandedEditText careReceiverEmailField, @NonNull ActionButton nextButton) {
    this.rootView = rootView;
    this.careReceiverScrollView = careReceiverScrollView;
    this.careReceiverProfilePhoto = careReceiverProfilePhoto;
    this.careReceiverAddPhotoButton = careReceiverAddPhotoButton;
    this.careReceiverRemovePhotoButton = careReceiverRemovePhotoButton;
    this.careReceiverNicknameField = careReceiverNicknameField;
    this.careReceiverEmailFieldText = careReceiverEmailFieldText;
    this.careReceiverEmailField = careReceiverEmailField;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareGiverAddLoginInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, which keeps the three-argument overload from calling
    // addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareGiverAddLoginInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater so it can happen only when requested. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ambient_care_giver_add_login_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareGiverAddLoginInfoFragmentBinding bind(@NonNull View rootView) {
    // nullViewId is assigned only in a failing branch, right before break leaves the labelled
    // block.
    int nullViewId;
    missingId: {
      // This is the first of eight checks. If it fails, none of the photo, text field or button
      // lookups run, and only care_receiver_scroll_view is reported.
      ScrollView careReceiverScrollView = ViewBindings.findChildViewById(rootView, R.id.care_receiver_scroll_view);
      if (careReceiverScrollView == null) {
        nullViewId = R.id.care_receiver_scroll_view;
        break missingId;
      }

      ImageView careReceiverProfilePhoto = ViewBindings.findChildViewById(rootView, R.id.care_receiver_profile_photo);
      if (careReceiverProfilePhoto == null) {
        nullViewId = R.id.care_receiver_profile_photo;
        break missingId;
      }

      AlarmTextView careReceiverAddPhotoButton = ViewBindings.findChildViewById(rootView, R.id.care_receiver_add_photo_button);
      if (careReceiverAddPhotoButton == null) {
        nullViewId = R.id.care_receiver_add_photo_button;
        break missingId;
      }

      AlarmTextView careReceiverRemovePhotoButton = ViewBindings.findChildViewById(rootView, R.id.care_receiver_remove_photo_button);
      if (careReceiverRemovePhotoButton == null) {
        nullViewId = R.id.care_receiver_remove_photo_button;
        break missingId;
      }

      // The lookup is typed as BrandedEditText, so a view of another class under this id throws
      // ClassCastException at the assignment rather than the missing-view exception.
      BrandedEditText careReceiverNicknameField = ViewBindings.findChildViewById(rootView, R.id.care_receiver_nickname_field);
      if (careReceiverNicknameField == null) {
        nullViewId = R.id.care_receiver_nickname_field;
        break missingId;
      }

      AlarmTextView careReceiverEmailFieldText = ViewBindings.findChildViewById(rootView, R.id.care_receiver_email_field_text);
      if (careReceiverEmailFieldText == null) {
        nullViewId = R.id.care_receiver_email_field_text;
        break missingId;
      }

      BrandedEditText careReceiverEmailField = ViewBindings.findChildViewById(rootView, R.id.care_receiver_email_field);
      if (careReceiverEmailField == null) {
        nullViewId = R.id.care_receiver_email_field;
        break missingId;
      }

      // The last check. Passing it means all eight required views exist.
      ActionButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
      if (nextButton == null) {
        nullViewId = R.id.next_button;
        break missingId;
      }

      // The FrameLayout cast happens after every child lookup, so a wrong root type is reported
      // only for an otherwise complete layout.
      return new AmbientCareGiverAddLoginInfoFragmentBinding((FrameLayout) rootView, careReceiverScrollView, careReceiverProfilePhoto, careReceiverAddPhotoButton, careReceiverRemovePhotoButton, careReceiverNicknameField, careReceiverEmailFieldText, careReceiverEmailField, nextButton);
    }
    // Reports the stored id by its package:id/entry name, for example ending in id/next_button.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
