/*
 * Builds a typed holder for the views of the mobile_credentials_badge layout, so callers reach
 * each child through a final field instead of repeated ID lookups. Callers either use inflate,
 * which inflates the layout and hands the new root to bind, or call bind on a view inflated
 * elsewhere. bind looks up each ID in a fixed order, stops at the first required view it cannot
 * find and throws with that view's resource name, and otherwise passes every found view to the
 * private constructor. The barrier and the center guideline may be null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Instances come only from inflate or bind, since the constructor is private; every field is final
 * and set once.
 */
public final class MobileCredentialsBadgeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeBackground;

  /**
   * Nullable because bind stores whatever the lookup returns for this ID without checking it, so
   * code using it must handle null.
   */
  @Nullable
  public final Barrier badgeTopBarrier;

  @NonNull
  public final CardView credentialsBadgeCard;

  @NonNull
  public final AlarmTextView credentialsInitials;

  @NonNull
  public final ActionButton credentialsLoginButton;

  @NonNull
  public final AlarmTextView credentialsName;

  @NonNull
  public final AlarmTextView credentialsNeedHelp;

  @NonNull
  public final AlarmTextView credentialsPosition;

  @NonNull
  public final AlarmTextView credentialsSubtitle;

  @NonNull
  public final AlarmTextView credentialsTitle;

  /**
   * Like the barrier, taken from the lookup without a null check, so it may be null.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final AlarmTextView loginInfo;

  private MobileCredentialsBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeBackground, @Nullable Barrier badgeTopBarrier,
      @NonNull CardView credentialsBadgeCard, @NonNull AlarmTextView credentialsInitials,
      @NonNull ActionButton credentialsLoginButton, @NonNull AlarmTextView credentialsName,
      @NonNull AlarmTextView credentialsNeedHelp, @NonNull AlarmTextView credentialsPosition,
      @NonNull AlarmTextView credentialsSubtitle, @NonNull AlarmTextView credentialsTitle,
      @Nullable Guideline guidelineCenter, @NonNull Group loginGroup,
      @NonNull AlarmTextView loginInfo) {
    this.rootView = rootView;
    this.badgeBackground = badgeBackground;
    this.badgeTopBarrier = badgeTopBarrier;
    this.credentialsBadgeCard = credentialsBadgeCard;
    this.credentialsInitials = credentialsInitials;
    this.credentialsLoginButton = credentialsLoginButton;
    this.credentialsName = credentialsName;
    this.credentialsNeedHelp = credentialsNeedHelp;
    this.credentialsPosition = credentialsPosition;
    this.credentialsSubtitle = credentialsSubtitle;
    this.credentialsTitle = credentialsTitle;
    this.guidelineCenter = guidelineCenter;
    this.loginGroup = loginGroup;
    this.loginInfo = loginInfo;
  }

  /**
   * Satisfies the ViewBinding contract by returning the layout root stored by bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCredentialsBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters suited
    // to the parent while still returning the inflated root itself, which bind needs; with true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.mobile_credentials_badge, parent, false);
    // When attaching, parent must be non-null because addView is called on it; adding after
    // inflation keeps the returned binding wrapped around the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child under rootView by ID and returns a binding holding them all; rootView must be
   * a ConstraintLayout, since the final step casts it.
   */
  @NonNull
  public static MobileCredentialsBadgeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block early reports the ID of the missing required view.
    int id;
    missingId: {
      id = R.id.badge_background;
      ImageView badgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (badgeBackground == null) {
        break missingId;
      }

      // No null check follows, so a missing barrier is not an error and null reaches the
      // constructor.
      id = R.id.badge_top_barrier;
      Barrier badgeTopBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.credentials_badge_card;
      CardView credentialsBadgeCard = ViewBindings.findChildViewById(rootView, id);
      if (credentialsBadgeCard == null) {
        break missingId;
      }

      id = R.id.credentials_initials;
      AlarmTextView credentialsInitials = ViewBindings.findChildViewById(rootView, id);
      if (credentialsInitials == null) {
        break missingId;
      }

      id = R.id.credentials_login_button;
      ActionButton credentialsLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (credentialsLoginButton == null) {
        break missingId;
      }

      id = R.id.credentials_name;
      AlarmTextView credentialsName = ViewBindings.findChildViewById(rootView, id);
      if (credentialsName == null) {
        break missingId;
      }

      id = R.id.credentials_need_help;
      AlarmTextView credentialsNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (credentialsNeedHelp == null) {
        break missingId;
      }

      id = R.id.credentials_position;
      AlarmTextView credentialsPosition = ViewBindings.findChildViewById(rootView, id);
      if (credentialsPosition == null) {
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

      // As with the barrier, absence is tolerated and stored as null.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.login_group;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.login_info;
      AlarmTextView loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // the root is some other view type.
      return new MobileCredentialsBadgeBinding((ConstraintLayout) rootView, badgeBackground,
          badgeTopBarrier, credentialsBadgeCard, credentialsInitials, credentialsLoginButton,
          credentialsName, credentialsNeedHelp, credentialsPosition, credentialsSubtitle,
          credentialsTitle, guidelineCenter, loginGroup, loginInfo);
    }
    // id still holds the last ID assigned before the break, so the name reported is the first
    // required view found missing, for example a name of the form package:id/badge_background when
    // the background image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
