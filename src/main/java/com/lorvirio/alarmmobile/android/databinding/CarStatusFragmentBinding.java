/*
 * Binds the car status screen, whose root is a swipe-to-refresh layout, into typed fields,
 * including three nested bindings for included sub-layouts. inflate builds the tree from
 * car_status_fragment and hands it to bind, and bind can also be called on its own for a tree
 * inflated elsewhere. bind walks the required ids in order and wraps each included layout in its
 * own binding class as it reaches it. It builds the instance only when every required view is
 * found. carMapContainer and progressBar may be null and need a null check before use.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;

public final class CarStatusFragmentBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final CarInfoContainerLayoutBinding barContainer;

  @NonNull
  public final CarInfoContainerLayoutV2Binding barContainerV2;

  @NonNull
  public final LinearLayout barTroubleContainer;

  @NonNull
  public final ConstraintLayout carInfoBar;

  /**
   * Not annotated NonNull because bind stores whatever the lookup returns, which is null when the
   * tree has no car_map_container.
   */
  public final FrameLayout carMapContainer;

  @NonNull
  public final FragmentContainerView carMapFragment;

  @NonNull
  public final FrameLayout carMapLoadingView;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout carStatusScrollView;

  @NonNull
  public final ImageView fullscreenMapButton;

  @NonNull
  public final View mapButton;

  /**
   * May be null, like carMapContainer, when the tree has no progress_bar.
   */
  public final ProgressBar progressBar;

  @NonNull
  public final TroubleConditionsLayoutBinding troubleContainer;

  @NonNull
  public final ConstraintLayout viewContent;

  private CarStatusFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull CarInfoContainerLayoutBinding barContainer,
      @NonNull CarInfoContainerLayoutV2Binding barContainerV2,
      @NonNull LinearLayout barTroubleContainer, @NonNull ConstraintLayout carInfoBar,
      FrameLayout carMapContainer, @NonNull FragmentContainerView carMapFragment,
      @NonNull FrameLayout carMapLoadingView,
      @NonNull AlarmSwipeRefreshLayout carStatusScrollView, @NonNull ImageView fullscreenMapButton,
      @NonNull View mapButton, ProgressBar progressBar,
      @NonNull TroubleConditionsLayoutBinding troubleContainer,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.barContainerV2 = barContainerV2;
    this.barTroubleContainer = barTroubleContainer;
    this.carInfoBar = carInfoBar;
    this.carMapContainer = carMapContainer;
    this.carMapFragment = carMapFragment;
    this.carMapLoadingView = carMapLoadingView;
    this.carStatusScrollView = carStatusScrollView;
    this.fullscreenMapButton = fullscreenMapButton;
    this.mapButton = mapButton;
    this.progressBar = progressBar;
    this.troubleContainer = troubleContainer;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies layout parameters,
   * and the view is added by hand when asked. parent is nullable, but when attachToParent is true
   * it must be non-null, or addView throws NullPointerException. bind runs after the add.
   */
  @NonNull
  public static CarStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_status_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarStatusFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message;
    // the map container and progress bar are optional.
    int id;
    missingId: {
      id = R.id.bar_container;
      View barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding class. This happens before later ids
      // are checked, so if one of them is missing, this nested binding is built and then dropped
      // when the exception is thrown.
      CarInfoContainerLayoutBinding binding_barContainer = CarInfoContainerLayoutBinding.bind(barContainer);

      id = R.id.bar_container_v2;
      View barContainerV2 = ViewBindings.findChildViewById(rootView, id);
      if (barContainerV2 == null) {
        break missingId;
      }
      CarInfoContainerLayoutV2Binding binding_barContainerV2 = CarInfoContainerLayoutV2Binding.bind(barContainerV2);

      id = R.id.bar_trouble_container;
      LinearLayout barTroubleContainer = ViewBindings.findChildViewById(rootView, id);
      if (barTroubleContainer == null) {
        break missingId;
      }

      id = R.id.car_info_bar;
      ConstraintLayout carInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (carInfoBar == null) {
        break missingId;
      }

      // There is no id assignment and no null check here. A missing view leaves null, and id keeps
      // the value for car_info_bar, which does no harm because id is read only after a break.
      FrameLayout carMapContainer = ViewBindings.findChildViewById(rootView, R.id.car_map_container);

      id = R.id.car_map_fragment;
      FragmentContainerView carMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (carMapFragment == null) {
        break missingId;
      }

      id = R.id.car_map_loading_view;
      FrameLayout carMapLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (carMapLoadingView == null) {
        break missingId;
      }

      // The root becomes this field by a cast, because the id lookups search only below the root.
      // A root of another type throws ClassCastException here, before the remaining lookups run.
      AlarmSwipeRefreshLayout carStatusScrollView = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.fullscreen_map_button;
      ImageView fullscreenMapButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenMapButton == null) {
        break missingId;
      }

      id = R.id.map_button;
      View mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // Optional, like the map container; the value is null when the view is absent and does not
      // stop the bind.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);

      id = R.id.trouble_container;
      View troubleContainer = ViewBindings.findChildViewById(rootView, id);
      if (troubleContainer == null) {
        break missingId;
      }
      // Wraps the third included layout; like the other two, it is built before the last required
      // id, view_content, is checked.
      TroubleConditionsLayoutBinding binding_troubleContainer = TroubleConditionsLayoutBinding.bind(troubleContainer);

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new CarStatusFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          binding_barContainer, binding_barContainerV2, barTroubleContainer, carInfoBar,
          carMapContainer, carMapFragment, carMapLoadingView, carStatusScrollView,
          fullscreenMapButton, mapButton, progressBar, binding_troubleContainer, viewContent);
    }
    // id holds the required id that failed; optional lookups never change it, so the message never
    // names the map container or the progress bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
