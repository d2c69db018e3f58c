/*
 * Binds the history screen layout, whose root is a CoordinatorLayout, to typed fields for its item
 * list, empty text, loading bar, swipe-refresh container, filter panel controls and overlays.
 * inflate builds the layout from R.layout.sliding_history_fragment and hands the result to bind.
 * bind can also be called on its own with a view inflated elsewhere. It resolves all fourteen
 * children by ID before calling the private constructor. A missing child or a root of another type
 * fails the whole bind, so a partly filled binding is never returned.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SlidingHistoryFragmentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that bind was given, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and assigned once, so each keeps pointing at the view found
   * during bind even if the hierarchy changes later.
   */
  @NonNull
  public final View historyDisabledView;

  @NonNull
  public final AlarmTextView historyEmptyText;

  @NonNull
  public final AlarmButton historyFiltersApplyButton;

  @NonNull
  public final LinearLayout historyFiltersButton;

  @NonNull
  public final AlarmButton historyFiltersCancelButton;

  @NonNull
  public final ImageView historyFiltersGlyph;

  @NonNull
  public final FrameLayout historyFiltersList;

  @NonNull
  public final ListView historyItemList;

  @NonNull
  public final BrandedProgressBar historyLoadingProgressBar;

  @NonNull
  public final View historyShadowOverlay;

  @NonNull
  public final AlarmSwipeRefreshLayout historySwipeRefreshLayout;

  @NonNull
  public final LinearLayout historyTimeFiltersList;

  @NonNull
  public final LinearLayout historyTypeFiltersList;

  @NonNull
  public final View viewOverlay;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SlidingHistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View historyDisabledView, @NonNull AlarmTextView historyEmptyText,
      @NonNull AlarmButton historyFiltersApplyButton, @NonNull LinearLayout historyFiltersButton,
      @NonNull AlarmButton historyFiltersCancelButton, @NonNull ImageView historyFiltersGlyph,
      @NonNull FrameLayout historyFiltersList, @NonNull ListView historyItemList,
      @NonNull BrandedProgressBar historyLoadingProgressBar, @NonNull View historyShadowOverlay,
      @NonNull AlarmSwipeRefreshLayout historySwipeRefreshLayout,
      @NonNull LinearLayout historyTimeFiltersList, @NonNull LinearLayout historyTypeFiltersList,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.historyDisabledView = historyDisabledView;
    this.historyEmptyText = historyEmptyText;
    this.historyFiltersApplyButton = historyFiltersApplyButton;
    this.historyFiltersButton = historyFiltersButton;
    this.historyFiltersCancelButton = historyFiltersCancelButton;
    this.historyFiltersGlyph = historyFiltersGlyph;
    this.historyFiltersList = historyFiltersList;
    this.historyItemList = historyItemList;
    this.historyLoadingProgressBar = historyLoadingProgressBar;
    this.historyShadowOverlay = historyShadowOverlay;
    this.historySwipeRefreshLayout = historySwipeRefreshLayout;
    this.historyTimeFiltersList = historyTimeFiltersList;
    this.historyTypeFiltersList = historyTypeFiltersList;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given, so the parent only supplies
    // layout parameters for the root. Attaching is done separately below, so the view handed to
    // bind is the inflated root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.sliding_history_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static SlidingHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a null result the code after the label knows
    // which view was missing. findChildViewById returns a generic type, so a view of the wrong
    // class at an ID throws ClassCastException at the assignment instead of breaking out.
    missingId: {
      id = R.id.history_disabled_view;
      View historyDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (historyDisabledView == null) {
        break missingId;
      }

      id = R.id.history_empty_text;
      AlarmTextView historyEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (historyEmptyText == null) {
        break missingId;
      }

      id = R.id.history_filters_apply_button;
      AlarmButton historyFiltersApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyFiltersApplyButton == null) {
        break missingId;
      }

      id = R.id.history_filters_button;
      LinearLayout historyFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (historyFiltersButton == null) {
        break missingId;
      }

      id = R.id.history_filters_cancel_button;
      AlarmButton historyFiltersCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (historyFiltersCancelButton == null) {
        break missingId;
      }

      id = R.id.history_filters_glyph;
      ImageView historyFiltersGlyph = ViewBindings.findChildViewById(rootView, id);
      if (historyFiltersGlyph == null) {
        break missingId;
      }

      id = R.id.history_filters_list;
      FrameLayout historyFiltersList = ViewBindings.findChildViewById(rootView, id);
      if (historyFiltersList == null) {
        break missingId;
      }

      id = R.id.history_item_list;
      ListView historyItemList = ViewBindings.findChildViewById(rootView, id);
      if (historyItemList == null) {
        break missingId;
      }

      id = R.id.history_loading_progress_bar;
      BrandedProgressBar historyLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (historyLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.history_shadow_overlay;
      View historyShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (historyShadowOverlay == null) {
        break missingId;
      }

      id = R.id.history_swipe_refresh_layout;
      AlarmSwipeRefreshLayout historySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (historySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.history_time_filters_list;
      LinearLayout historyTimeFiltersList = ViewBindings.findChildViewById(rootView, id);
      if (historyTimeFiltersList == null) {
        break missingId;
      }

      id = R.id.history_type_filters_list;
      LinearLayout historyTypeFiltersList = ViewBindings.findChildViewById(rootView, id);
      if (historyTypeFiltersList == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout is checked only here, so a root of any other type throws
      // ClassCastException even if all fourteen children were found.
      return new SlidingHistoryFragmentBinding((CoordinatorLayout) rootView, historyDisabledView,
          historyEmptyText, historyFiltersApplyButton, historyFiltersButton,
          historyFiltersCancelButton, historyFiltersGlyph, historyFiltersList, historyItemList,
          historyLoadingProgressBar, historyShadowOverlay, historySwipeRefreshLayout,
          historyTimeFiltersList, historyTypeFiltersList, viewOverlay);
    }
    // Reached only through a break. getResourceName turns the int ID into a name of the form
    // package:id/entry, such as one ending in id/history_item_list, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
