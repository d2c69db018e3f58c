/*
 * Gives typed access to the views of a screen rooted in a ConstraintLayout: two text views, a
 * button, a branded progress bar and a Google Maps MapView. The static bind method finds each
 * child by id under the given root and stops at the first absent one, throwing with its resource
 * name. Otherwise it builds the instance through the private constructor. The class only stores
 * references and makes no calls on the views it holds.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.gms.maps.MapView;

public final class NoonlightHelpIsOnTheWayFragmentBinding implements ViewBinding {
  /**
   * Private, returned through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView helpIsOnTheWayDescription;

  @NonNull
  public final AlarmTextView helpIsOnTheWayTitle;

  @NonNull
  public final AlarmButton iDontNeedHelpButton;

  @NonNull
  public final BrandedProgressBar mapProgressBar;

  /**
   * A MapView draws nothing until its lifecycle methods are forwarded to it, and nothing in this
   * class does that, so the holder of the binding has to.
   */
  @NonNull
  public final MapView mapView;

  private NoonlightHelpIsOnTheWayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView helpIsOnTheWayDescription,
      @NonNull AlarmTextView helpIsOnTheWayTitle, @NonNull AlarmButton iDontNeedHelpButton,
      @NonNull BrandedProgressBar mapProgressBar, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.helpIsOnTheWayDescription = helpIsOnTheWayDescription;
    this.helpIsOnTheWayTitle = helpIsOnTheWayTitle;
    this.iDontNeedHelpButton = iDontNeedHelpButton;
    this.mapProgressBar = mapProgressBar;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call returns a new binding over the same views. The root must be a ConstraintLayout, or
   * the final cast throws ClassCastException after all five lookups succeed.
   */
  @NonNull
  public static NoonlightHelpIsOnTheWayFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.help_is_on_the_way_description;
      AlarmTextView helpIsOnTheWayDescription = ViewBindings.findChildViewById(rootView, id);
      if (helpIsOnTheWayDescription == null) {
        break missingId;
      }

      id = R.id.help_is_on_the_way_title;
      AlarmTextView helpIsOnTheWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpIsOnTheWayTitle == null) {
        break missingId;
      }

      id = R.id.i_dont_need_help_button;
      AlarmButton iDontNeedHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (iDontNeedHelpButton == null) {
        break missingId;
      }

      id = R.id.map_progress_bar;
      BrandedProgressBar mapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapProgressBar == null) {
        break missingId;
      }

      // The map is looked up last, so a missing map_view is reported only when every earlier child
      // exists.
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new NoonlightHelpIsOnTheWayFragmentBinding((ConstraintLayout) rootView,
          helpIsOnTheWayDescription, helpIsOnTheWayTitle, iDontNeedHelpButton, mapProgressBar,
          mapView);
    }
    // For example, if map_progress_bar is absent, the break happens while id holds
    // R.id.map_progress_bar. map_view is never searched, and the message ends with that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
