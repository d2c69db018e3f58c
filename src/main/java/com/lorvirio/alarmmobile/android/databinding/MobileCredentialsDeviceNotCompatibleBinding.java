/*
 * Wraps the mobile_credentials_device_not_compatible layout in a holder with one final field per
 * child: an error icon, an OK button, a subtitle and a title. inflate builds the layout and
 * delegates to bind, which looks up the four IDs in order and throws naming the first one that is
 * absent, since all four are required.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class MobileCredentialsDeviceNotCompatibleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView credentialsErrorIcon;

  @NonNull
  public final DefaultButton credentialsOkButton;

  @NonNull
  public final AlarmTextView credentialsSubtitle;

  @NonNull
  public final AlarmTextView credentialsTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MobileCredentialsDeviceNotCompatibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView credentialsErrorIcon, @NonNull DefaultButton credentialsOkButton,
      @NonNull AlarmTextView credentialsSubtitle, @NonNull AlarmTextView credentialsTitle) {
    this.rootView = rootView;
    this.credentialsErrorIcon = credentialsErrorIcon;
    this.credentialsOkButton = credentialsOkButton;
    this.credentialsSubtitle = credentialsSubtitle;
    this.credentialsTitle = credentialsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCredentialsDeviceNotCompatibleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; the parent only
    // informs its layout parameters.
    View root = inflater.inflate(R.layout.mobile_credentials_device_not_compatible, parent, false);
    // parent must be non-null when attaching, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout, since the result casts it; a missing child yields a
   * NullPointerException and a wrong root type a ClassCastException.
   */
  @NonNull
  public static MobileCredentialsDeviceNotCompatibleBinding bind(@NonNull View rootView) {
    // Leaving the labeled block early reports the ID of the missing required view.
    int id;
    missingId: {
      id = R.id.credentials_error_icon;
      ImageView credentialsErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (credentialsErrorIcon == null) {
        break missingId;
      }

      id = R.id.credentials_ok_button;
      DefaultButton credentialsOkButton = ViewBindings.findChildViewById(rootView, id);
      if (credentialsOkButton == null) {
        break missingId;
      }

      id = R.id.credentials_subtitle;
      AlarmTextView credentialsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (credentialsSubtitle == null) {
        break missingId;
      }

      id = R.id.credentials_title;
      AlarmTextView credentialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (credentialsTitle == null) {
        break missingId;
      }

      return new MobileCredentialsDeviceNotCompatibleBinding((ConstraintLayout) rootView,
          credentialsErrorIcon, credentialsOkButton, credentialsSubtitle, credentialsTitle);
    }
    // Each lookup assigns id before testing, so this resolves the ID of the view that broke out of
    // the block, e.g. credentials_ok_button when only the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
