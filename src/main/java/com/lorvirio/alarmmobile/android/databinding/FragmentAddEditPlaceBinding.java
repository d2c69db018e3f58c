/*
 * Binds fragment_add_edit_place, a FrameLayout screen with twelve required children, to typed
 * fields. inflate builds the tree and passes its root to bind, which searches the ids one by one
 * in alphabetical order and stops at the first missing one. The constructor runs only after all
 * twelve are found, so a returned binding never has a null field. A view of an unexpected class
 * fails with ClassCastException at its assignment instead of with the missing-id error.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmMapView;

/**
 * Binds fragment_add_edit_place: the address search, the map with the fence circle over it, the name, the radius with its buttons, the current-location and delete buttons, and the progress cover.
 */
public final class FragmentAddEditPlaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchView addressSearchView;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final Button currentLocation;

  @NonNull
  public final Button decreaseRadiusButton;

  @NonNull
  public final Button deletePlace;

  /**
   * Declared as a plain View, so a view of any class with the fence_circle id satisfies bind; only
   * its presence is checked.
   */
  @NonNull
  public final View fenceCircle;

  /**
   * fenceNameBet and fenceNameTil are found independently by their own ids. bind does not check
   * how they sit relative to each other in the tree.
   */
  @NonNull
  public final TextInputEditText fenceNameBet;

  @NonNull
  public final TextInputLayout fenceNameTil;

  @NonNull
  public final Button increaseRadiusButton;

  /**
   * AlarmMapView is looked up like the other children; bind only stores the reference and calls no
   * method on it.
   */
  @NonNull
  public final AlarmMapView mapView;

  @NonNull
  public final FrameLayout progressBarContainer;

  /**
   * A plain EditText, stored separately from the two radius buttons; bind links none of these
   * views to one another.
   */
  @NonNull
  public final EditText radiusText;

  private FragmentAddEditPlaceBinding(@NonNull FrameLayout rootView,
      @NonNull SearchView addressSearchView,
      @NonNull LinearLayout containerInfo,
      @NonNull Button currentLocation,
      @NonNull Button decreaseRadiusButton,
      @NonNull Button deletePlace,
      @NonNull View fenceCircle,
      @NonNull TextInputEditText fenceNameBet,
      @NonNull TextInputLayout fenceNameTil,
      @NonNull Button increaseRadiusButton,
      @NonNull AlarmMapView mapView,
      @NonNull FrameLayout progressBarContainer,
      @NonNull EditText radiusText) {
    this.rootView = rootView;
    this.addressSearchView = addressSearchView;
    this.containerInfo = containerInfo;
    this.currentLocation = currentLocation;
    this.decreaseRadiusButton = decreaseRadiusButton;
    this.deletePlace = deletePlace;
    this.fenceCircle = fenceCircle;
    this.fenceNameBet = fenceNameBet;
    this.fenceNameTil = fenceNameTil;
    this.increaseRadiusButton = increaseRadiusButton;
    this.mapView = mapView;
    this.progressBarContainer = progressBarContainer;
    this.radiusText = radiusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false. The explicit
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_edit_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditPlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the lookups follow id names alphabetically, an exception with both map_view and
      // radius_text missing names map_view.
      id = R.id.address_search_view;
      SearchView addressSearchView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchView == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.current_location;
      Button currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.decrease_radius_button;
      Button decreaseRadiusButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseRadiusButton == null) {
        break missingId;
      }

      id = R.id.delete_place;
      Button deletePlace = ViewBindings.findChildViewById(rootView, id);
      if (deletePlace == null) {
        break missingId;
      }

      id = R.id.fence_circle;
      View fenceCircle = ViewBindings.findChildViewById(rootView, id);
      if (fenceCircle == null) {
        break missingId;
      }

      // This lookup comes before fence_name_til. If the edit text exists but no view has the
      // fence_name_til id, the break happens at that next lookup with id set to
      // R.id.fence_name_til.
      id = R.id.fence_name_bet;
      TextInputEditText fenceNameBet = ViewBindings.findChildViewById(rootView, id);
      if (fenceNameBet == null) {
        break missingId;
      }

      id = R.id.fence_name_til;
      TextInputLayout fenceNameTil = ViewBindings.findChildViewById(rootView, id);
      if (fenceNameTil == null) {
        break missingId;
      }

      id = R.id.increase_radius_button;
      Button increaseRadiusButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseRadiusButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      AlarmMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.radius_text;
      EditText radiusText = ViewBindings.findChildViewById(rootView, id);
      if (radiusText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several arguments are
      // Buttons, so swapping two of them would still compile while wiring the wrong views to the
      // fields.
      return new FragmentAddEditPlaceBinding((FrameLayout) rootView, addressSearchView, containerInfo, currentLocation, decreaseRadiusButton, deletePlace, fenceCircle, fenceNameBet, fenceNameTil, increaseRadiusButton, mapView, progressBarContainer, radiusText);
    }
    // id is whatever the last assignment before the break set, so all twelve checks share this one
    // failure path instead of each building its own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
