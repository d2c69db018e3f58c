/*
 * Binds one profile item layout: a ConstraintLayout root with four AlarmTextViews, named for a
 * disable action, initials, name and type. bind resolves all four by id in a fixed order and
 * builds the binding only when each one exists; the first missing one is named in a
 * NullPointerException. inflate creates the tree and always defers to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSubscriptionProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView disableProfile;

  @NonNull
  public final AlarmTextView profileInitials;

  @NonNull
  public final AlarmTextView profileName;

  @NonNull
  public final AlarmTextView profileType;

  private NoonlightSubscriptionProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull AlarmTextView disableProfile, @NonNull AlarmTextView profileInitials, @NonNull AlarmTextView profileName, @NonNull AlarmTextView profileType) {
    this.rootView = rootView;
    this.disableProfile = disableProfile;
    this.profileInitials = profileInitials;
    this.profileName = profileName;
    this.profileType = profileType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSubscriptionProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightSubscriptionProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the item's ConstraintLayout. parent, when present,
    // only supplies layout params so the root's layout attributes apply.
    View root = inflater.inflate(R.layout.noonlight_subscription_profile_item, parent, false);
    // Adding happens after inflation, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightSubscriptionProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If, say, profile_name and profile_type were both absent,
    // the block exits at profile_name, and that is the only name in the message.
    missingId: {
      id = R.id.disable_profile;
      AlarmTextView disableProfile = ViewBindings.findChildViewById(rootView, id);
      if (disableProfile == null) {
        break missingId;
      }

      id = R.id.profile_initials;
      AlarmTextView profileInitials = ViewBindings.findChildViewById(rootView, id);
      if (profileInitials == null) {
        break missingId;
      }

      id = R.id.profile_name;
      AlarmTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_type;
      AlarmTextView profileType = ViewBindings.findChildViewById(rootView, id);
      if (profileType == null) {
        break missingId;
      }

      // All four views are non-null here; the cast requires a ConstraintLayout root.
      return new NoonlightSubscriptionProfileItemBinding((ConstraintLayout) rootView, disableProfile, profileInitials, profileName, profileType);
    }
    // Resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
