/*
 * Binds a placeholder screen: its ConstraintLayout root and one TextView found by id, or an
 * exception if that view is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class MatterPlaceholderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView placeholderText;

  private MatterPlaceholderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView placeholderText) {
    this.rootView = rootView;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatterPlaceholderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder_text;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      // Only one lookup exists, so success means the TextView was found and the root can be cast
      // to ConstraintLayout.
      return new MatterPlaceholderFragmentBinding((ConstraintLayout) rootView, placeholderText);
    }
    // Reached only when placeholder_text was not found; id still holds its value, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
