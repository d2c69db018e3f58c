/*
 * Holds typed references to the views of the places_fragment layout, built either by inflate,
 * which inflates the layout and then calls bind, or by bind on an existing tree. bind walks the
 * child ids in a fixed order, stopping at the first missing required view and accepting null for
 * six optional ones, then hands everything to the private constructor. Two included sections, the
 * mock-location block and the place details panel, become nested bindings whose own bind runs
 * during this lookup; the panel's views are then reached through placeOptions. The root view must
 * be a ConstraintLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.places.ui.ExpandablePlacesListView;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.AlarmMapView;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * View binding for the places_fragment layout.
 */
public final class PlacesFragmentBinding implements ViewBinding {
  /**
   * Private root exposed via getRoot; bind casts the given view to ConstraintLayout only after
   * every required lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barDragCollapseExpand;

  @NonNull
  public final ActionButton btnTurnOnLocation;

  @NonNull
  public final AlarmMapView fencesMapView;

  @NonNull
  public final Group geoServicesDisabledGroup;

  @NonNull
  public final AlarmTextView getStartedLabel;

  /**
   * Nullable: bind stores whatever the lookup returns without checking, so callers must test for
   * null before use.
   */
  @Nullable
  public final LinearLayout groupLabels;

  /**
   * Nested binding built from the view found under group_mock_location, so that section's children
   * are reached through it.
   */
  @NonNull
  public final MockLocationModeBinding groupMockLocation;

  @NonNull
  public final Guideline guidelineMapBottom;

  @NonNull
  public final Guideline guidelineMiddle;

  /**
   * This guideline and guidelineMiddleVerticalDisabled below are looked up separately, so either
   * one may be null without the other being null.
   */
  @Nullable
  public final Guideline guidelineMiddleVertical;

  @Nullable
  public final Guideline guidelineMiddleVerticalDisabled;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView iconGeoServicesDisabled;

  @NonNull
  public final AlarmTextView labelLocationInstructions;

  @NonNull
  public final AlarmTextView labelLocationUsage;

  @NonNull
  public final ExpandablePlacesListView layoutGeoServicesEnabled;

  @NonNull
  public final AlarmTextView manageMyLocationSettings;

  /**
   * Built by PlacesFragmentViewPlaceDetailsLayoutBinding.bind, which throws if any of the panel's
   * own six views is missing, so this field never holds a partly bound panel.
   */
  @NonNull
  public final PlacesFragmentViewPlaceDetailsLayoutBinding placeOptions;

  /**
   * A ConstraintLayout Group only references other views by id; changing its visibility applies to
   * those referenced views.
   */
  @NonNull
  public final Group placesList;

  @NonNull
  public final TextView placesText;

  @NonNull
  public final BrandedProgressBar progressBar;

  @NonNull
  public final ProgressBar progressMapLoaded;

  @NonNull
  public final FrameLayout progressMapLoading;

  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final LinearLayout servicesDisabledInfoLayout;

  /**
   * Optional even though servicesDisabledInfoLayout is required; null-check before setting text.
   */
  @Nullable
  public final AlarmTextView servicesDisabledInfoText;

  @Nullable
  public final ImageView shadow;

  /**
   * Held as a plain View, so bind needs no particular widget type for it.
   */
  @NonNull
  public final View viewBackgroundRounded;

  @Nullable
  public final View viewShadow;

  /**
   * The mix of NonNull and Nullable parameters matches which lookups bind checks and which it
   * passes through unchecked.
   */
  private PlacesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barDragCollapseExpand, @NonNull ActionButton btnTurnOnLocation,
      @NonNull AlarmMapView fencesMapView, @NonNull Group geoServicesDisabledGroup,
      @NonNull AlarmTextView getStartedLabel, @Nullable LinearLayout groupLabels,
      @NonNull MockLocationModeBinding groupMockLocation, @NonNull Guideline guidelineMapBottom,
      @NonNull Guideline guidelineMiddle, @Nullable Guideline guidelineMiddleVertical,
      @Nullable Guideline guidelineMiddleVerticalDisabled, @NonNull Guideline guidelineTop,
      @NonNull ImageView iconGeoServicesDisabled,
      @NonNull AlarmTextView labelLocationInstructions, @NonNull AlarmTextView labelLocationUsage,
      @NonNull ExpandablePlacesListView layoutGeoServicesEnabled,
      @NonNull AlarmTextView manageMyLocationSettings,
      @NonNull PlacesFragmentViewPlaceDetailsLayoutBinding placeOptions,
      @NonNull Group placesList, @NonNull TextView placesText,
      @NonNull BrandedProgressBar progressBar, @NonNull ProgressBar progressMapLoaded,
      @NonNull FrameLayout progressMapLoading, @NonNull RecyclerView rvPlaces,
      @NonNull LinearLayout servicesDisabledInfoLayout,
      @Nullable AlarmTextView servicesDisabledInfoText, @Nullable ImageView shadow,
      @NonNull View viewBackgroundRounded, @Nullable View viewShadow) {
    this.rootView = rootView;
    this.barDragCollapseExpand = barDragCollapseExpand;
    this.btnTurnOnLocation = btnTurnOnLocation;
    this.fencesMapView = fencesMapView;
    this.geoServicesDisabledGroup = geoServicesDisabledGroup;
    this.getStartedLabel = getStartedLabel;
    this.groupLabels = groupLabels;
    this.groupMockLocation = groupMockLocation;
    this.guidelineMapBottom = guidelineMapBottom;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineMiddleVertical = guidelineMiddleVertical;
    this.guidelineMiddleVerticalDisabled = guidelineMiddleVerticalDisabled;
    this.guidelineTop = guidelineTop;
    this.iconGeoServicesDisabled = iconGeoServicesDisabled;
    this.labelLocationInstructions = labelLocationInstructions;
    this.labelLocationUsage = labelLocationUsage;
    this.layoutGeoServicesEnabled = layoutGeoServicesEnabled;
    this.manageMyLocationSettings = manageMyLocationSettings;
    this.placeOptions = placeOptions;
    this.placesList = placesList;
    this.placesText = placesText;
    this.progressBar = progressBar;
    this.progressMapLoaded = progressMapLoaded;
    this.progressMapLoading = progressMapLoading;
    this.rvPlaces = rvPlaces;
    this.servicesDisabledInfoLayout = servicesDisabledInfoLayout;
    this.servicesDisabledInfoText = servicesDisabledInfoText;
    this.shadow = shadow;
    this.viewBackgroundRounded = viewBackgroundRounded;
    this.viewShadow = viewShadow;
  }

  /**
   * Returns the root passed to bind or created by inflate, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates places_fragment and binds it; attachToParent true requires a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static PlacesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root rather than the parent, and
    // bind runs on the right view; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.places_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only descendants of rootView. For example, if group_labels is absent but every
   * required view exists, the binding is built with groupLabels null. If get_started_label is
   * absent, the exception names get_started_label, since it is checked before any later required
   * view.
   */
  @NonNull
  public static PlacesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    // Labeled block: a failed required lookup breaks out with id holding that view's id; the
    // success path ends in a return and never reaches the throw.
    missingId: {
      id = R.id.bar_drag_collapse_expand;
      ImageView barDragCollapseExpand = ViewBindings.findChildViewById(rootView, id);
      if (barDragCollapseExpand == null) {
        break missingId;
      }

      id = R.id.btn_turn_on_location;
      ActionButton btnTurnOnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnLocation == null) {
        break missingId;
      }

      id = R.id.fences_map_view;
      AlarmMapView fencesMapView = ViewBindings.findChildViewById(rootView, id);
      if (fencesMapView == null) {
        break missingId;
      }

      id = R.id.geo_services_disabled_group;
      Group geoServicesDisabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (geoServicesDisabledGroup == null) {
        break missingId;
      }

      id = R.id.get_started_label;
      AlarmTextView getStartedLabel = ViewBindings.findChildViewById(rootView, id);
      if (getStartedLabel == null) {
        break missingId;
      }

      // Optional lookup passes its id inline and leaves id untouched, so a later required failure
      // still reports its own id and never group_labels.
      LinearLayout groupLabels = ViewBindings.findChildViewById(rootView, R.id.group_labels);

      id = R.id.group_mock_location;
      View groupMockLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupMockLocation == null) {
        break missingId;
      }
      // The include is found as a plain View and converted into its typed binding here, before the
      // lookups continue.
      MockLocationModeBinding binding_groupMockLocation = MockLocationModeBinding.bind(groupMockLocation);

      id = R.id.guideline_map_bottom;
      Guideline guidelineMapBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMapBottom == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      // Optional guideline with no break, so its absence does not stop the chain.
      Guideline guidelineMiddleVertical = ViewBindings.findChildViewById(rootView, R.id.guideline_middle_vertical);

      Guideline guidelineMiddleVerticalDisabled = ViewBindings.findChildViewById(rootView, R.id.guideline_middle_vertical_disabled);

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.icon_geo_services_disabled;
      ImageView iconGeoServicesDisabled = ViewBindings.findChildViewById(rootView, id);
      if (iconGeoServicesDisabled == null) {
        break missingId;
      }

      id = R.id.label_location_instructions;
      AlarmTextView labelLocationInstructions = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationInstructions == null) {
        break missingId;
      }

      id = R.id.label_location_usage;
      AlarmTextView labelLocationUsage = ViewBindings.findChildViewById(rootView, id);
      if (labelLocationUsage == null) {
        break missingId;
      }

      id = R.id.layout_geo_services_enabled;
      ExpandablePlacesListView layoutGeoServicesEnabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeoServicesEnabled == null) {
        break missingId;
      }

      id = R.id.manage_my_location_settings;
      AlarmTextView manageMyLocationSettings = ViewBindings.findChildViewById(rootView, id);
      if (manageMyLocationSettings == null) {
        break missingId;
      }

      id = R.id.place_options;
      View placeOptions = ViewBindings.findChildViewById(rootView, id);
      if (placeOptions == null) {
        break missingId;
      }
      // Binding the place details panel runs that panel's own lookups now. A missing view inside
      // it throws from this call, naming its own id, before the remaining views here are checked.
      PlacesFragmentViewPlaceDetailsLayoutBinding binding_placeOptions = PlacesFragmentViewPlaceDetailsLayoutBinding.bind(placeOptions);

      id = R.id.places_list;
      Group placesList = ViewBindings.findChildViewById(rootView, id);
      if (placesList == null) {
        break missingId;
      }

      id = R.id.places_text;
      TextView placesText = ViewBindings.findChildViewById(rootView, id);
      if (placesText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      BrandedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_map_loaded;
      ProgressBar progressMapLoaded = ViewBindings.findChildViewById(rootView, id);
      if (progressMapLoaded == null) {
        break missingId;
      }

      id = R.id.progress_map_loading;
      FrameLayout progressMapLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressMapLoading == null) {
        break missingId;
      }

      id = R.id.rv_places;
      RecyclerView rvPlaces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaces == null) {
        break missingId;
      }

      id = R.id.services_disabled_info_layout;
      LinearLayout servicesDisabledInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesDisabledInfoLayout == null) {
        break missingId;
      }

      // Optional: null is kept and id is not changed.
      AlarmTextView servicesDisabledInfoText = ViewBindings.findChildViewById(rootView, R.id.services_disabled_info_text);

      // Optional: null is kept and id is not changed.
      ImageView shadow = ViewBindings.findChildViewById(rootView, R.id.shadow);

      id = R.id.view_background_rounded;
      View viewBackgroundRounded = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundRounded == null) {
        break missingId;
      }

      // Last lookup, and optional, so once view_background_rounded has been found the binding is
      // always built.
      View viewShadow = ViewBindings.findChildViewById(rootView, R.id.view_shadow);

      // Reached only when every required view was found; the root is cast to ConstraintLayout
      // here, after all lookups.
      return new PlacesFragmentBinding((ConstraintLayout) rootView, barDragCollapseExpand,
          btnTurnOnLocation, fencesMapView, geoServicesDisabledGroup, getStartedLabel, groupLabels,
          binding_groupMockLocation, guidelineMapBottom, guidelineMiddle, guidelineMiddleVertical,
          guidelineMiddleVerticalDisabled, guidelineTop, iconGeoServicesDisabled,
          labelLocationInstructions, labelLocationUsage, layoutGeoServicesEnabled,
          manageMyLocationSettings, binding_placeOptions, placesList, placesText, progressBar,
          progressMapLoaded, progressMapLoading, rvPlaces, servicesDisabledInfoLayout,
          servicesDisabledInfoText, shadow, viewBackgroundRounded, viewShadow);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the entry of the first missing required view, for example id/rv_places.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
