/*
 * Binds the care-giver user info card, a ConstraintLayout root with seven required children:
 * photo, status indicator, nickname, status title, description, flag icon and flag count. Both
 * inflate overloads end in bind; the one-argument form inflates without a parent and never
 * attaches. In bind, nullViewId is set only inside the branch that fails, then control leaves the
 * labelled block for one throw. When every lookup succeeds, bind returns the binding from inside
 * the block.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_card_care_giver_user_info layout file.
 */
public final class AmbientCardCareGiverUserInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View, so callers of getRoot can use layout-specific
   * methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profilePhoto;

  /**
   * Plain View type, so a view of any class with the wellness_status_indicator id satisfies the
   * lookup.
   */
  @NonNull
  public final View wellnessStatusIndicator;

  @NonNull
  public final AlarmTextView careReceiverNickname;

  @NonNull
  public final AlarmTextView wellnessStatusTitle;

  @NonNull
  public final AlarmTextView wellnessStatusDescription;

  @NonNull
  public final ImageView wellnessFlagIndicator;

  @NonNull
  public final AlarmTextView wellnessIndicatorFlagsCount;

  private AmbientCardCareGiverUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profilePhoto, @NonNull View wellnessStatusIndicator, @NonNull AlarmTextView careReceiverNickname, @NonNull AlarmTextView wellnessStatusTitle, @NonNull AlarmTextView wellnessStatusDescription, @NonNull ImageView wellnessFlagIndicator, @NonNull AlarmTextView wellnessIndicatorFlagsCount) {
    this.rootView = rootView;
    this.profilePhoto = profilePhoto;
    this.wellnessStatusIndicator = wellnessStatusIndicator;
    this.careReceiverNickname = careReceiverNickname;
    this.wellnessStatusTitle = wellnessStatusTitle;
    this.wellnessStatusDescription = wellnessStatusDescription;
    this.wellnessFlagIndicator = wellnessFlagIndicator;
    this.wellnessIndicatorFlagsCount = wellnessIndicatorFlagsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCardCareGiverUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML cannot be resolved against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCardCareGiverUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_card_care_giver_user_info, parent, false);
    // Attaching is done here rather than by the inflater. Passing true with a null parent calls
    // addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCardCareGiverUserInfoBinding bind(@NonNull View rootView) {
    // Each break follows an assignment, so Java's definite-assignment rule accepts reading
    // nullViewId at the throw.
    int nullViewId;
    missingId: {
      // Lookups run in field order and stop at the first miss. A layout lacking both profile_photo
      // and care_receiver_nickname reports only profile_photo.
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, R.id.profile_photo);
      if (profilePhoto == null) {
        nullViewId = R.id.profile_photo;
        break missingId;
      }

      View wellnessStatusIndicator = ViewBindings.findChildViewById(rootView, R.id.wellness_status_indicator);
      if (wellnessStatusIndicator == null) {
        nullViewId = R.id.wellness_status_indicator;
        break missingId;
      }

      AlarmTextView careReceiverNickname = ViewBindings.findChildViewById(rootView, R.id.care_receiver_nickname);
      if (careReceiverNickname == null) {
        nullViewId = R.id.care_receiver_nickname;
        break missingId;
      }

      AlarmTextView wellnessStatusTitle = ViewBindings.findChildViewById(rootView, R.id.wellness_status_title);
      if (wellnessStatusTitle == null) {
        nullViewId = R.id.wellness_status_title;
        break missingId;
      }

      AlarmTextView wellnessStatusDescription = ViewBindings.findChildViewById(rootView, R.id.wellness_status_description);
      if (wellnessStatusDescription == null) {
        nullViewId = R.id.wellness_status_description;
        break missingId;
      }

      ImageView wellnessFlagIndicator = ViewBindings.findChildViewById(rootView, R.id.wellness_flag_indicator);
      if (wellnessFlagIndicator == null) {
        nullViewId = R.id.wellness_flag_indicator;
        break missingId;
      }

      // This is the last of the seven checks. Only after it passes is the root cast and the
      // binding built.
      AlarmTextView wellnessIndicatorFlagsCount = ViewBindings.findChildViewById(rootView, R.id.wellness_indicator_flags_count);
      if (wellnessIndicatorFlagsCount == null) {
        nullViewId = R.id.wellness_indicator_flags_count;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new AmbientCardCareGiverUserInfoBinding((ConstraintLayout) rootView, profilePhoto, wellnessStatusIndicator, careReceiverNickname, wellnessStatusTitle, wellnessStatusDescription, wellnessFlagIndicator, wellnessIndicatorFlagsCount);
    }
    // The text names the missing view as package:id/entry, for example ending in
    // id/wellness_flag_indicator when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
