/*
 * Binds the views of the ambient_primary_location_layout resource, whose root is a
 * ConstraintLayout, to typed fields: a RecyclerView, two AlarmTextViews and a BrandedProgressBar.
 * inflate builds the tree from the layout, optionally attaches it to parent, and then calls bind.
 * bind finds the four children by id in a fixed order and builds the binding only when all four
 * are present. Otherwise it throws a NullPointerException that carries the resource name of the
 * first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AmbientPrimaryLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fencesRecyclerView;

  @NonNull
  public final AlarmTextView goToPlacesLink;

  @NonNull
  public final AlarmTextView selectInstructionText;

  @NonNull
  public final BrandedProgressBar selectionChangeProgressBar;

  private AmbientPrimaryLocationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fencesRecyclerView, @NonNull AlarmTextView goToPlacesLink,
      @NonNull AlarmTextView selectInstructionText,
      @NonNull BrandedProgressBar selectionChangeProgressBar) {
    this.rootView = rootView;
    this.fencesRecyclerView = fencesRecyclerView;
    this.goToPlacesLink = goToPlacesLink;
    this.selectInstructionText = selectInstructionText;
    this.selectionChangeProgressBar = selectionChangeProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientPrimaryLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, but parent still supplies its layout parameters. A
    // true attachToParent then adds the root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ambient_primary_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientPrimaryLocationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // Lookups run in this order. Each one searches the root's children and their subtrees, and a
      // null result stops the sequence.
      id = R.id.fences_recycler_view;
      RecyclerView fencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fencesRecyclerView == null) {
        break missingId;
      }

      id = R.id.go_to_places_link;
      AlarmTextView goToPlacesLink = ViewBindings.findChildViewById(rootView, id);
      if (goToPlacesLink == null) {
        break missingId;
      }

      id = R.id.select_instruction_text;
      AlarmTextView selectInstructionText = ViewBindings.findChildViewById(rootView, id);
      if (selectInstructionText == null) {
        break missingId;
      }

      id = R.id.selection_change_progress_bar;
      BrandedProgressBar selectionChangeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionChangeProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new AmbientPrimaryLocationLayoutBinding((ConstraintLayout) rootView,
          fencesRecyclerView, goToPlacesLink, selectInstructionText, selectionChangeProgressBar);
    }
    // For example, if fences_recycler_view and go_to_places_link are found but
    // select_instruction_text is not, the message names select_instruction_text, and
    // selection_change_progress_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
