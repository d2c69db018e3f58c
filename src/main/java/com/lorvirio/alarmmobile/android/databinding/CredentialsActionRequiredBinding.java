/*
 * Binds the credentials action-required screen. inflate builds the view tree from
 * R.layout.credentials_action_required, and bind finds its five required child views by id and
 * keeps them, together with the ConstraintLayout root, in final fields. Only the three-argument
 * inflate exists, so callers must pass a parent, or null, explicitly.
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
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CredentialsActionRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView accessSubtitle;

  @NonNull
  public final AlarmTextView accessTitle;

  @NonNull
  public final ActionButton enableButton;

  @NonNull
  public final ImageView iconActionRequired;

  @NonNull
  public final DefaultButton launchLoginButton;

  private CredentialsActionRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView accessSubtitle, @NonNull AlarmTextView accessTitle,
      @NonNull ActionButton enableButton, @NonNull ImageView iconActionRequired,
      @NonNull DefaultButton launchLoginButton) {
    this.rootView = rootView;
    this.accessSubtitle = accessSubtitle;
    this.accessTitle = accessTitle;
    this.enableButton = enableButton;
    this.iconActionRequired = iconActionRequired;
    this.launchLoginButton = launchLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialsActionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent. The parent, if
    // given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.credentials_action_required, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialsActionRequiredBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the id just tried. For example,
    // if access_subtitle and access_title are found but enable_button is missing, the exception
    // names enable_button.
    missingId: {
      id = R.id.access_subtitle;
      AlarmTextView accessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accessSubtitle == null) {
        break missingId;
      }

      id = R.id.access_title;
      AlarmTextView accessTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessTitle == null) {
        break missingId;
      }

      id = R.id.enable_button;
      // enableButton and launchLoginButton have different button classes. A view of the wrong
      // class under either id throws ClassCastException at the assignment instead of breaking out.
      ActionButton enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.icon_action_required;
      ImageView iconActionRequired = ViewBindings.findChildViewById(rootView, id);
      if (iconActionRequired == null) {
        break missingId;
      }

      id = R.id.launch_login_button;
      DefaultButton launchLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (launchLoginButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a ConstraintLayout fails
      // at this cast.
      return new CredentialsActionRequiredBinding((ConstraintLayout) rootView, accessSubtitle,
          accessTitle, enableButton, iconActionRequired, launchLoginButton);
    }
    // getResourceName returns the id's full package:type/entry name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
