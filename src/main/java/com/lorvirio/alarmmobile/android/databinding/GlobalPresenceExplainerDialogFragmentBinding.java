/*
 * Gives typed access to the global_presence_explainer_dialog_fragment view tree: an image, a title
 * and a description under a LinearLayout root. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up the three children in order and calls the private constructor only
 * when all are found. Otherwise it throws NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the global_presence_explainer_dialog_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class GlobalPresenceExplainerDialogFragmentBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view to attach or return as the dialog's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView propertyStatusExplainerImage;

  @NonNull
  public final TextView globalPresenceExplainerTitle;

  @NonNull
  public final TextView globalPresenceExplainerDescription;

  /**
   * The constructor is private and reached only from bind after the three lookups succeed.
   */
  private GlobalPresenceExplainerDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView propertyStatusExplainerImage, @NonNull TextView globalPresenceExplainerTitle, @NonNull TextView globalPresenceExplainerDescription) {
    this.rootView = rootView;
    this.propertyStatusExplainerImage = propertyStatusExplainerImage;
    this.globalPresenceExplainerTitle = globalPresenceExplainerTitle;
    this.globalPresenceExplainerDescription = globalPresenceExplainerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalPresenceExplainerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalPresenceExplainerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. The addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.global_presence_explainer_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalPresenceExplainerDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order is image, title, description. For example, with the image present and the title
      // absent, the break leaves id at R.id.global_presence_explainer_title. The description is
      // then never looked up.
      id = R.id.property_status_explainer_image;
      ImageView propertyStatusExplainerImage = ViewBindings.findChildViewById(rootView, id);
      if (propertyStatusExplainerImage == null) {
        break missingId;
      }

      id = R.id.global_presence_explainer_title;
      TextView globalPresenceExplainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (globalPresenceExplainerTitle == null) {
        break missingId;
      }

      id = R.id.global_presence_explainer_description;
      TextView globalPresenceExplainerDescription = ViewBindings.findChildViewById(rootView, id);
      if (globalPresenceExplainerDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GlobalPresenceExplainerDialogFragmentBinding((LinearLayout) rootView, propertyStatusExplainerImage, globalPresenceExplainerTitle, globalPresenceExplainerDescription);
    }
    // getResourceName gives the id in "package:id/name" form, so the message reads like "Missing
    // required view with ID: …:id/global_presence_explainer_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
