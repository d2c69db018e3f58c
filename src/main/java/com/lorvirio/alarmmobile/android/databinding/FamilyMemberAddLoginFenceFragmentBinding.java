/*
 * Binds a layout with a login button, a RecyclerView and an AlarmTextView under a ConstraintLayout
 * root. bind treats the root itself as careReceiverScrollView, then looks up the three children in
 * order and throws a NullPointerException naming the first one missing; on success the private
 * constructor stores them and getRoot returns the root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class FamilyMemberAddLoginFenceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout careReceiverScrollView;

  @NonNull
  public final AlarmButton createLoginButton;

  @NonNull
  public final RecyclerView fencesRecyclerView;

  @NonNull
  public final AlarmTextView locationInfoText;

  private FamilyMemberAddLoginFenceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout careReceiverScrollView, @NonNull AlarmButton createLoginButton,
      @NonNull RecyclerView fencesRecyclerView, @NonNull AlarmTextView locationInfoText) {
    this.rootView = rootView;
    this.careReceiverScrollView = careReceiverScrollView;
    this.createLoginButton = createLoginButton;
    this.fencesRecyclerView = fencesRecyclerView;
    this.locationInfoText = locationInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberAddLoginFenceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Taken from rootView itself rather than looked up, so it can never be missing; this cast
      // runs before any lookup, so a root of the wrong type throws ClassCastException even when
      // children are also absent.
      ConstraintLayout careReceiverScrollView = (ConstraintLayout) rootView;

      id = R.id.create_login_button;
      AlarmButton createLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (createLoginButton == null) {
        break missingId;
      }

      id = R.id.fences_recycler_view;
      RecyclerView fencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fencesRecyclerView == null) {
        break missingId;
      }

      id = R.id.location_info_text;
      AlarmTextView locationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoText == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root argument; both casts yield the same
      // instance.
      return new FamilyMemberAddLoginFenceFragmentBinding((ConstraintLayout) rootView,
          careReceiverScrollView, createLoginButton, fencesRecyclerView, locationInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
