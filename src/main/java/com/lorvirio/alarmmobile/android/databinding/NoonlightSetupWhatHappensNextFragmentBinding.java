/*
 * Wraps an inflated screen layout whose root is a LinearLayout and holds typed references to its
 * action button, info title and text, a map view with its progress bar, a scroll view and a nested
 * toolbar binding. The static bind is the only way to build an instance. It looks up each view by
 * id in a fixed order, fails fast on the first one absent, and passes the results to the private
 * constructor, after which every field stays fixed.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.gms.maps.MapView;

/**
 * Class that provides access to the UI components of the layout.
 */
@SuppressWarnings("all")
public final class NoonlightSetupWhatHappensNextFragmentBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton actionButton;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final BrandedProgressBar noonlightMapProgressBar;

  @NonNull
  public final MapView noonlightMapView;

  @NonNull
  public final ScrollView noonlightScrollView;

  /**
   * Holds the toolbar's own binding rather than the raw toolbar view, so the toolbar's parts are
   * reached through it.
   */
  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  private NoonlightSetupWhatHappensNextFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton actionButton, @NonNull AlarmTextView noonlightInfoText,
      @NonNull AlarmTextView noonlightInfoTitle,
      @NonNull BrandedProgressBar noonlightMapProgressBar, @NonNull MapView noonlightMapView,
      @NonNull ScrollView noonlightScrollView, @NonNull NoonlightSetupToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.noonlightMapProgressBar = noonlightMapProgressBar;
    this.noonlightMapView = noonlightMapView;
    this.noonlightScrollView = noonlightScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupWhatHappensNextFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a failed lookup breaks out of the block with id
    // still set to that view's id, which the error message below names.
    int id;
    missingId: {
      id = R.id.action_button;
      ActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.noonlight_info_text;
      AlarmTextView noonlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText == null) {
        break missingId;
      }

      id = R.id.noonlight_info_title;
      AlarmTextView noonlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.noonlight_map_progress_bar;
      BrandedProgressBar noonlightMapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (noonlightMapProgressBar == null) {
        break missingId;
      }

      id = R.id.noonlight_map_view;
      MapView noonlightMapView = ViewBindings.findChildViewById(rootView, id);
      if (noonlightMapView == null) {
        break missingId;
      }

      id = R.id.noonlight_scroll_view;
      ScrollView noonlightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noonlightScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to the toolbar binding's own bind, which builds the
      // nested binding from it.
      NoonlightSetupToolbarBinding binding_toolbar = NoonlightSetupToolbarBinding.bind(toolbar);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new NoonlightSetupWhatHappensNextFragmentBinding((LinearLayout) rootView,
          actionButton, noonlightInfoText, noonlightInfoTitle, noonlightMapProgressBar,
          noonlightMapView, noonlightScrollView, binding_toolbar);
    }
    // Example: if noonlight_map_view is absent, the earlier lookups succeed, id is left at
    // R.id.noonlight_map_view, and getResourceName turns it into a name ending in
    // id/noonlight_map_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
