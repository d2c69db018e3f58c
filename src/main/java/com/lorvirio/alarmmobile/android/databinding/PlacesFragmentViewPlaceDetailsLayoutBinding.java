/*
 * Holds typed references to the place details panel's views. It is created only through bind,
 * because this type has no inflate method, and PlacesFragmentBinding.bind calls bind on the view
 * found under place_options. bind checks six required child ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * View binding for the places_fragment_view_place_details_layout layout.
 */
public final class PlacesFragmentViewPlaceDetailsLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when nested, it is the view that PlacesFragmentBinding found under
   * place_options.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmButton btnCancel;

  @NonNull
  public final ActionButton btnEditPlace;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView placeRadius;

  @NonNull
  public final View viewDivider;

  private PlacesFragmentViewPlaceDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmButton btnCancel, @NonNull ActionButton btnEditPlace,
      @NonNull ImageView placeIcon, @NonNull TextView placeName, @NonNull TextView placeRadius,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEditPlace = btnEditPlace;
    this.placeIcon = placeIcon;
    this.placeName = placeName;
    this.placeRadius = placeRadius;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if place_icon and view_divider are both absent, the chain stops at place_icon and
   * the message names that id.
   */
  @NonNull
  public static PlacesFragmentViewPlaceDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: a failed lookup breaks out with id holding that lookup's id; the success path
    // ends in a return and never reaches the throw.
    missingId: {
      id = R.id.btn_cancel;
      AlarmButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit_place;
      ActionButton btnEditPlace = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPlace == null) {
        break missingId;
      }

      id = R.id.place_icon;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_radius;
      TextView placeRadius = ViewBindings.findChildViewById(rootView, id);
      if (placeRadius == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout and runs only after all six
      // lookups succeed.
      return new PlacesFragmentViewPlaceDetailsLayoutBinding((ConstraintLayout) rootView, btnCancel,
          btnEditPlace, placeIcon, placeName, placeRadius, viewDivider);
    }
    // Turns the numeric id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
