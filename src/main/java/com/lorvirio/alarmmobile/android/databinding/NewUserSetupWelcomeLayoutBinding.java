/*
 * Holds typed references to the views of a welcome screen whose root is a LinearLayout, so callers
 * reach each child without their own lookups. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds each required child by id in a fixed order and
 * builds the holder, or throws naming the first id it could not find. The fields are final, and
 * getRoot returns the same root view that was bound.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NewUserSetupWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newUserSetupFeatureImage;

  @NonNull
  public final AlarmTextView newUserSetupPageDescription;

  @NonNull
  public final AlarmTextView newUserSetupPageHeader;

  @NonNull
  public final ActionButton newUserSetupStartButton;

  @NonNull
  public final ImageView newUserSetupWelcomeWhiteGradient;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private NewUserSetupWelcomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newUserSetupFeatureImage,
      @NonNull AlarmTextView newUserSetupPageDescription,
      @NonNull AlarmTextView newUserSetupPageHeader, @NonNull ActionButton newUserSetupStartButton,
      @NonNull ImageView newUserSetupWelcomeWhiteGradient) {
    this.rootView = rootView;
    this.newUserSetupFeatureImage = newUserSetupFeatureImage;
    this.newUserSetupPageDescription = newUserSetupPageDescription;
    this.newUserSetupPageHeader = newUserSetupPageHeader;
    this.newUserSetupStartButton = newUserSetupStartButton;
    this.newUserSetupWelcomeWhiteGradient = newUserSetupWelcomeWhiteGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserSetupWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than parent, which bind needs for its LinearLayout cast. parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.new_user_setup_welcome_layout, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserSetupWelcomeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. The block's only
    // other exit is the return, so the throw runs only on a missing view.
    missingId: {
      id = R.id.new_user_setup_feature_image;
      ImageView newUserSetupFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (newUserSetupFeatureImage == null) {
        break missingId;
      }

      id = R.id.new_user_setup_page_description;
      AlarmTextView newUserSetupPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (newUserSetupPageDescription == null) {
        break missingId;
      }

      id = R.id.new_user_setup_page_header;
      AlarmTextView newUserSetupPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (newUserSetupPageHeader == null) {
        break missingId;
      }

      id = R.id.new_user_setup_start_button;
      ActionButton newUserSetupStartButton = ViewBindings.findChildViewById(rootView, id);
      if (newUserSetupStartButton == null) {
        break missingId;
      }

      id = R.id.new_user_setup_welcome_white_gradient;
      ImageView newUserSetupWelcomeWhiteGradient = ViewBindings.findChildViewById(rootView, id);
      if (newUserSetupWelcomeWhiteGradient == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new NewUserSetupWelcomeLayoutBinding((LinearLayout) rootView,
          newUserSetupFeatureImage, newUserSetupPageDescription, newUserSetupPageHeader,
          newUserSetupStartButton, newUserSetupWelcomeWhiteGradient);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing start button
    // produces a message ending in id/new_user_setup_start_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
