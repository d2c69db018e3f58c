/*
 * Binds the views of the ambient_select_login_fragment resource, whose root is a NestedScrollView,
 * to typed fields: an ActionButton, a RecyclerView and an AlarmTextView. inflate builds the tree
 * from the layout, optionally attaches it, and then calls bind. bind also accepts a root that was
 * inflated elsewhere. It finds the three children by id in order and constructs the binding only
 * if all three are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AmbientSelectLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ActionButton actionButton;

  @NonNull
  public final RecyclerView existingLoginsRecyclerView;

  @NonNull
  public final AlarmTextView noEligibleLoginsErrorMessage;

  private AmbientSelectLoginFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ActionButton actionButton, @NonNull RecyclerView existingLoginsRecyclerView,
      @NonNull AlarmTextView noEligibleLoginsErrorMessage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.existingLoginsRecyclerView = existingLoginsRecyclerView;
    this.noEligibleLoginsErrorMessage = noEligibleLoginsErrorMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientSelectLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that attaching is controlled by attachToParent. When that
    // flag is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ambient_select_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientSelectLoginFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.action_button;
      ActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.existing_logins_recycler_view;
      RecyclerView existingLoginsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (existingLoginsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_eligible_logins_error_message;
      AlarmTextView noEligibleLoginsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (noEligibleLoginsErrorMessage == null) {
        break missingId;
      }

      // The cast assumes a NestedScrollView root; another root type throws ClassCastException at
      // this point.
      return new AmbientSelectLoginFragmentBinding((NestedScrollView) rootView, actionButton,
          existingLoginsRecyclerView, noEligibleLoginsErrorMessage);
    }
    // For example, if action_button and existing_logins_recycler_view are found but
    // no_eligible_logins_error_message is missing, id still holds that last id, and
    // getResourceName puts it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
