/*
 * Binds the voice_trouble_items_fragment layout: a text description, a RecyclerView and a success
 * icon with its message, all under a LinearLayout root. inflate creates the tree and calls bind,
 * which finds the four views by id in order. bind returns them with the root, or throws naming the
 * first id it could not find. The binding only holds the views; which of them is shown, and what
 * fills the list, is left to the code using it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * A view binding for the voice_trouble_items_fragment layout file.
 */
public final class VoiceTroubleItemsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionImportanceDescription;

  /**
   * Holds the RecyclerView itself, found under the id missing_permissions_recycler_adapter; no
   * adapter is set on it here.
   */
  @NonNull
  public final RecyclerView missingPermissionsRecyclerAdapter;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successMessage;

  private VoiceTroubleItemsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView permissionImportanceDescription, @NonNull RecyclerView missingPermissionsRecyclerAdapter, @NonNull ImageView successIcon, @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.permissionImportanceDescription = permissionImportanceDescription;
    this.missingPermissionsRecyclerAdapter = missingPermissionsRecyclerAdapter;
    this.successIcon = successIcon;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceTroubleItemsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceTroubleItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.voice_trouble_items_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceTroubleItemsFragmentBinding bind(@NonNull View rootView) {
    // Assigned only on the failure branches. Java's definite-assignment rules accept its read at
    // the throw because each break follows an assignment.
    int nullViewId;
    missingId: {
      // Each lookup passes the id directly and copies it into nullViewId only when the result is
      // null. For example, when the description and list exist but the icon does not, the message
      // names success_icon.
      TextView permissionImportanceDescription = ViewBindings.findChildViewById(rootView, R.id.permission_importance_description);
      if (permissionImportanceDescription == null) {
        nullViewId = R.id.permission_importance_description;
        break missingId;
      }

      RecyclerView missingPermissionsRecyclerAdapter = ViewBindings.findChildViewById(rootView, R.id.missing_permissions_recycler_adapter);
      if (missingPermissionsRecyclerAdapter == null) {
        nullViewId = R.id.missing_permissions_recycler_adapter;
        break missingId;
      }

      ImageView successIcon = ViewBindings.findChildViewById(rootView, R.id.success_icon);
      if (successIcon == null) {
        nullViewId = R.id.success_icon;
        break missingId;
      }

      TextView successMessage = ViewBindings.findChildViewById(rootView, R.id.success_message);
      if (successMessage == null) {
        nullViewId = R.id.success_message;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new VoiceTroubleItemsFragmentBinding((LinearLayout) rootView, permissionImportanceDescription, missingPermissionsRecyclerAdapter, successIcon, successMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
