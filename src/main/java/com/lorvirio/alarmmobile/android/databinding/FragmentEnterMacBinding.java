/*
 * Gives typed access to the fragment_enter_mac view tree so callers need no lookups by id. Both
 * inflate overloads build the tree and pass its root to bind. bind finds the two required
 * children, hands the included container to EnterMacLayoutBinding.bind, and then calls the private
 * constructor. The instance holds only the root and those two references.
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
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for fragment_enter_mac: the MAC address field and an image showing where the address is printed.
 */
public final class FragmentEnterMacBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterMacLayoutBinding enterMacContainer;

  @NonNull
  public final ImageView ivEnterMacInfo;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it runs only
   * after every lookup has succeeded.
   */
  private FragmentEnterMacBinding(@NonNull LinearLayout rootView, @NonNull EnterMacLayoutBinding enterMacContainer, @NonNull ImageView ivEnterMacInfo) {
    this.rootView = rootView;
    this.enterMacContainer = enterMacContainer;
    this.ivEnterMacInfo = ivEnterMacInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when a parent is given, so the parent
    // only supplies layout parameters. Attaching happens below, which means parent must not be
    // null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enter_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterMacBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing child the labeled block is left early, and id still holds that child's
    // id for the error message after the block.
    missingId: {
      id = R.id.enter_mac_container;
      View enterMacContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterMacContainer == null) {
        break missingId;
      }
      EnterMacLayoutBinding binding_enterMacContainer = EnterMacLayoutBinding.bind(enterMacContainer);

      id = R.id.iv_enter_mac_info;
      ImageView ivEnterMacInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterMacInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentEnterMacBinding((LinearLayout) rootView, binding_enterMacContainer, ivEnterMacInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
