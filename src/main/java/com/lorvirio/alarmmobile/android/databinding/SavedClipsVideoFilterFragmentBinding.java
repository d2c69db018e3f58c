/*
 * Holds typed references to the views of the saved-clips filter screen, so callers use fields
 * instead of repeated lookups. The static bind method is the only way to build an instance. It
 * looks up each required child of an already inflated root by id, in a fixed order, and passes
 * them all to the private constructor. The first lookup that returns null stops the walk and
 * raises an exception naming that id, so a returned binding has every field set. The included
 * date-range block is wrapped in its own binding, built from the view found under its id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton;

/**
 * Instances carry no state beyond the view references, so one binding stays valid for as long as
 * its root view does.
 */
public final class SavedClipsVideoFilterFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which hands back the root already cast to
   * ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clipsFilterCamerasHeader;

  @NonNull
  public final RadioGroup clipsFilterCamerasLayout;

  @NonNull
  public final ImageView clipsFilterCamerasLayoutButtonGlyph;

  @NonNull
  public final BrandedEditText clipsFilterDescription;

  @NonNull
  public final LinearLayout clipsFilterDescriptionHeader;

  @NonNull
  public final ImageView clipsFilterDescriptionLayoutButtonGlyph;

  @NonNull
  public final LinearLayout clipsFilterFilterOptionsWrapper;

  @NonNull
  public final BrandedCheckBox clipsFilterOnlyProtected;

  @NonNull
  public final LinearLayout clipsFilterProtectedHeader;

  @NonNull
  public final ImageView clipsFilterProtectedLayoutButtonGlyph;

  @NonNull
  public final LinearLayout clipsFilterShowHeader;

  @NonNull
  public final ImageView clipsFilterShowLayoutButtonGlyph;

  @NonNull
  public final BrandedRadioButton clipsFilterSpecifiedDateRange;

  @NonNull
  public final BrandedRadioButton last20Filter;

  @NonNull
  public final BrandedRadioButton last50Filter;

  @NonNull
  public final BrandedRadioButton lastSevenDaysFilter;

  @NonNull
  public final BrandedCheckBox recommendedDefaults;

  @NonNull
  public final RadioGroup savedClipsFiltersGroup;

  /**
   * This is a nested binding rather than a view, so the date-range controls are reached one level
   * down, through this object's own fields.
   */
  @NonNull
  public final SpecifiedDateRangeOptionsBinding specifiedDateRangeLayout;

  @NonNull
  public final BrandedRadioButton todayFilter;

  @NonNull
  public final BrandedRadioButton yesterdayFilter;

  private SavedClipsVideoFilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clipsFilterCamerasHeader, @NonNull RadioGroup clipsFilterCamerasLayout,
      @NonNull ImageView clipsFilterCamerasLayoutButtonGlyph,
      @NonNull BrandedEditText clipsFilterDescription,
      @NonNull LinearLayout clipsFilterDescriptionHeader,
      @NonNull ImageView clipsFilterDescriptionLayoutButtonGlyph,
      @NonNull LinearLayout clipsFilterFilterOptionsWrapper,
      @NonNull BrandedCheckBox clipsFilterOnlyProtected,
      @NonNull LinearLayout clipsFilterProtectedHeader,
      @NonNull ImageView clipsFilterProtectedLayoutButtonGlyph,
      @NonNull LinearLayout clipsFilterShowHeader, @NonNull ImageView clipsFilterShowLayoutButtonGlyph,
      @NonNull BrandedRadioButton clipsFilterSpecifiedDateRange,
      @NonNull BrandedRadioButton last20Filter, @NonNull BrandedRadioButton last50Filter,
      @NonNull BrandedRadioButton lastSevenDaysFilter, @NonNull BrandedCheckBox recommendedDefaults,
      @NonNull RadioGroup savedClipsFiltersGroup,
      @NonNull SpecifiedDateRangeOptionsBinding specifiedDateRangeLayout,
      @NonNull BrandedRadioButton todayFilter, @NonNull BrandedRadioButton yesterdayFilter) {
    // Only plain assignments: no listener or state is set here, so all behaviour is left to the
    // caller that holds this binding.
    this.rootView = rootView;
    this.clipsFilterCamerasHeader = clipsFilterCamerasHeader;
    this.clipsFilterCamerasLayout = clipsFilterCamerasLayout;
    this.clipsFilterCamerasLayoutButtonGlyph = clipsFilterCamerasLayoutButtonGlyph;
    this.clipsFilterDescription = clipsFilterDescription;
    this.clipsFilterDescriptionHeader = clipsFilterDescriptionHeader;
    this.clipsFilterDescriptionLayoutButtonGlyph = clipsFilterDescriptionLayoutButtonGlyph;
    this.clipsFilterFilterOptionsWrapper = clipsFilterFilterOptionsWrapper;
    this.clipsFilterOnlyProtected = clipsFilterOnlyProtected;
    this.clipsFilterProtectedHeader = clipsFilterProtectedHeader;
    this.clipsFilterProtectedLayoutButtonGlyph = clipsFilterProtectedLayoutButtonGlyph;
    this.clipsFilterShowHeader = clipsFilterShowHeader;
    this.clipsFilterShowLayoutButtonGlyph = clipsFilterShowLayoutButtonGlyph;
    this.clipsFilterSpecifiedDateRange = clipsFilterSpecifiedDateRange;
    this.last20Filter = last20Filter;
    this.last50Filter = last50Filter;
    this.lastSevenDaysFilter = lastSevenDaysFilter;
    this.recommendedDefaults = recommendedDefaults;
    this.savedClipsFiltersGroup = savedClipsFiltersGroup;
    this.specifiedDateRangeLayout = specifiedDateRangeLayout;
    this.todayFilter = todayFilter;
    this.yesterdayFilter = yesterdayFilter;
  }

  /**
   * Returns the same root instance that was passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout, since nothing is inflated here. Each
   * lookup goes through ViewBindings.findChildViewById, which searches the root's children rather
   * than the root itself.
   */
  @NonNull
  public static SavedClipsVideoFilterFragmentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when the labelled block is left early it still holds the
    // id of the view that was not found.
    int id;
    // A break out of this block skips the return and falls through to the throw below. Only the
    // path where every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.clips_filter_cameras_header;
      // The result type is taken from the local's declared type and is not checked inside the
      // lookup. A view of another class under this id fails here with a ClassCastException, not
      // with the missing-id message.
      LinearLayout clipsFilterCamerasHeader = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterCamerasHeader == null) {
        break missingId;
      }

      id = R.id.clips_filter_cameras_layout;
      RadioGroup clipsFilterCamerasLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterCamerasLayout == null) {
        break missingId;
      }

      id = R.id.clips_filter_cameras_layout_button_glyph;
      ImageView clipsFilterCamerasLayoutButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterCamerasLayoutButtonGlyph == null) {
        break missingId;
      }

      // Worked case: if the layout lacks clips_filter_description, the three lookups above succeed
      // and id is left holding this value. The break then lands on the throw, with a message
      // ending in id/clips_filter_description.
      id = R.id.clips_filter_description;
      BrandedEditText clipsFilterDescription = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterDescription == null) {
        break missingId;
      }

      id = R.id.clips_filter_description_header;
      LinearLayout clipsFilterDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.clips_filter_description_layout_button_glyph;
      ImageView clipsFilterDescriptionLayoutButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterDescriptionLayoutButtonGlyph == null) {
        break missingId;
      }

      id = R.id.clips_filter_filter_options_wrapper;
      LinearLayout clipsFilterFilterOptionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterFilterOptionsWrapper == null) {
        break missingId;
      }

      id = R.id.clips_filter_only_protected;
      BrandedCheckBox clipsFilterOnlyProtected = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterOnlyProtected == null) {
        break missingId;
      }

      id = R.id.clips_filter_protected_header;
      LinearLayout clipsFilterProtectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterProtectedHeader == null) {
        break missingId;
      }

      id = R.id.clips_filter_protected_layout_button_glyph;
      ImageView clipsFilterProtectedLayoutButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterProtectedLayoutButtonGlyph == null) {
        break missingId;
      }

      id = R.id.clips_filter_show_header;
      LinearLayout clipsFilterShowHeader = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterShowHeader == null) {
        break missingId;
      }

      id = R.id.clips_filter_show_layout_button_glyph;
      ImageView clipsFilterShowLayoutButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterShowLayoutButtonGlyph == null) {
        break missingId;
      }

      id = R.id.clips_filter_specified_date_range;
      BrandedRadioButton clipsFilterSpecifiedDateRange = ViewBindings.findChildViewById(rootView, id);
      if (clipsFilterSpecifiedDateRange == null) {
        break missingId;
      }

      id = R.id.last_20_filter;
      BrandedRadioButton last20Filter = ViewBindings.findChildViewById(rootView, id);
      if (last20Filter == null) {
        break missingId;
      }

      id = R.id.last_50_filter;
      BrandedRadioButton last50Filter = ViewBindings.findChildViewById(rootView, id);
      if (last50Filter == null) {
        break missingId;
      }

      id = R.id.last_seven_days_filter;
      BrandedRadioButton lastSevenDaysFilter = ViewBindings.findChildViewById(rootView, id);
      if (lastSevenDaysFilter == null) {
        break missingId;
      }

      id = R.id.recommended_defaults;
      BrandedCheckBox recommendedDefaults = ViewBindings.findChildViewById(rootView, id);
      if (recommendedDefaults == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_group;
      RadioGroup savedClipsFiltersGroup = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersGroup == null) {
        break missingId;
      }

      id = R.id.specified_date_range_layout;
      // Found as a plain View because only the nested binding needs its children; that binding's
      // own bind resolves them from this view.
      View specifiedDateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (specifiedDateRangeLayout == null) {
        break missingId;
      }
      // Built right after its null check and before the today and yesterday lookups. If either of
      // those is missing, this nested binding is created and then discarded when the exception is
      // thrown.
      SpecifiedDateRangeOptionsBinding binding_specifiedDateRangeLayout = SpecifiedDateRangeOptionsBinding.bind(specifiedDateRangeLayout);

      id = R.id.today_filter;
      BrandedRadioButton todayFilter = ViewBindings.findChildViewById(rootView, id);
      if (todayFilter == null) {
        break missingId;
      }

      id = R.id.yesterday_filter;
      BrandedRadioButton yesterdayFilter = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayFilter == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, and only after all lookups have passed.
      return new SavedClipsVideoFilterFragmentBinding((ConstraintLayout) rootView,
          clipsFilterCamerasHeader, clipsFilterCamerasLayout, clipsFilterCamerasLayoutButtonGlyph,
          clipsFilterDescription, clipsFilterDescriptionHeader, clipsFilterDescriptionLayoutButtonGlyph,
          clipsFilterFilterOptionsWrapper, clipsFilterOnlyProtected, clipsFilterProtectedHeader,
          clipsFilterProtectedLayoutButtonGlyph, clipsFilterShowHeader, clipsFilterShowLayoutButtonGlyph,
          clipsFilterSpecifiedDateRange, last20Filter, last50Filter, lastSevenDaysFilter,
          recommendedDefaults, savedClipsFiltersGroup, binding_specifiedDateRangeLayout, todayFilter,
          yesterdayFilter);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as an unchecked NullPointerException, so callers never receive a
    // partly filled binding or a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
