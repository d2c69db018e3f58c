/*
 * Inflates or wraps the user_engagement_feature_layout layout and resolves nine required children:
 * a gradient view, two images, a title-description container, header and description texts, a
 * progress bar, and turn-on and no-thanks buttons. bind looks them up in that order from the root
 * and breaks out of the labelled block at the first null, then throws with that view's resource
 * name; otherwise it builds the binding with the root cast to LinearLayout. Both inflate overloads
 * end in bind, so every creation path applies the same checks.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds user_engagement_feature_layout.xml.
 */
public final class UserEngagementFeatureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever widget class carries user_engagement_gradient is accepted
   * without a cast check.
   */
  @NonNull
  public final View userEngagementGradient;
  @NonNull
  public final ImageView userEngagementFeatureImage;
  @NonNull
  public final ImageView userEngagementCenterImage;
  /**
   * The header and description TextViews are looked up from the root directly, not through this
   * container field.
   */
  @NonNull
  public final LinearLayout userEngagementTitleDescContainer;
  @NonNull
  public final TextView userEngagementPageHeader;
  @NonNull
  public final TextView userEngagementPageDescription;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final Button userEngagementTurnOnButton;
  @NonNull
  public final Button userEngagementNoThanksButton;

  /**
   * Private, so the only way to obtain an instance is through bind, after all nine references have
   * passed their null checks.
   */
  private UserEngagementFeatureLayoutBinding(@NonNull LinearLayout rootView, @NonNull View userEngagementGradient, @NonNull ImageView userEngagementFeatureImage, @NonNull ImageView userEngagementCenterImage, @NonNull LinearLayout userEngagementTitleDescContainer, @NonNull TextView userEngagementPageHeader, @NonNull TextView userEngagementPageDescription, @NonNull ProgressBar progressBar, @NonNull Button userEngagementTurnOnButton, @NonNull Button userEngagementNoThanksButton) {
    this.rootView = rootView;
    this.userEngagementGradient = userEngagementGradient;
    this.userEngagementFeatureImage = userEngagementFeatureImage;
    this.userEngagementCenterImage = userEngagementCenterImage;
    this.userEngagementTitleDescContainer = userEngagementTitleDescContainer;
    this.userEngagementPageHeader = userEngagementPageHeader;
    this.userEngagementPageDescription = userEngagementPageDescription;
    this.progressBar = progressBar;
    this.userEngagementTurnOnButton = userEngagementTurnOnButton;
    this.userEngagementNoThanksButton = userEngagementNoThanksButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEngagementFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEngagementFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout's own root, which bind needs;
    // real attaching follows below and requires a non-null parent.
    View root = inflater.inflate(R.layout.user_engagement_feature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEngagementFeatureLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if every view except user_engagement_no_thanks_button is present, eight lookups
    // succeed, the ninth returns null, and id still holds R.id.user_engagement_no_thanks_button
    // when control reaches the throw.
    missingId: {
      id = R.id.user_engagement_gradient;
      View userEngagementGradient = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementGradient == null) {
        break missingId;
      }

      id = R.id.user_engagement_feature_image;
      ImageView userEngagementFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementFeatureImage == null) {
        break missingId;
      }

      id = R.id.user_engagement_center_image;
      ImageView userEngagementCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementCenterImage == null) {
        break missingId;
      }

      id = R.id.user_engagement_title_desc_container;
      LinearLayout userEngagementTitleDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementTitleDescContainer == null) {
        break missingId;
      }

      id = R.id.user_engagement_page_header;
      TextView userEngagementPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementPageHeader == null) {
        break missingId;
      }

      id = R.id.user_engagement_page_description;
      TextView userEngagementPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementPageDescription == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Unlike the other ids here, this lookup uses the unprefixed progress_bar id; a view with
      // that id that is not a ProgressBar throws ClassCastException at this assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_engagement_turn_on_button;
      Button userEngagementTurnOnButton = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementTurnOnButton == null) {
        break missingId;
      }

      id = R.id.user_engagement_no_thanks_button;
      Button userEngagementNoThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementNoThanksButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new UserEngagementFeatureLayoutBinding((LinearLayout) rootView, userEngagementGradient, userEngagementFeatureImage, userEngagementCenterImage, userEngagementTitleDescContainer, userEngagementPageHeader, userEngagementPageDescription, progressBar, userEngagementTurnOnButton, userEngagementNoThanksButton);
    }
    // getResourceName gives a readable package:type/entry name for the id that failed, so the
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
