package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.spinnerswipeview.SpinnerSwipeView;
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem;

/**
 * Holds the views of a toolbar panel whose root is itself a Toolbar. Every reference is resolved
 * once in bind and never changes afterwards.
 */
public final class MainActivityToolbarPanelTabletBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final BrandingImageViewBinding brandingImageView;

  @NonNull
  public final BrandingSubtitleTextViewBinding brandingSubtitleTextView;

  @NonNull
  public final BrandingTextViewBinding brandingTextView;

  @NonNull
  public final ActionBarItem cancelButton;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final SpinnerSwipeView spinnerSwipeView;

  @NonNull
  public final Toolbar toolbar;

  private MainActivityToolbarPanelTabletBinding(@NonNull Toolbar rootView,
      @NonNull BrandingImageViewBinding brandingImageView,
      @NonNull BrandingSubtitleTextViewBinding brandingSubtitleTextView,
      @NonNull BrandingTextViewBinding brandingTextView, @NonNull ActionBarItem cancelButton,
      @NonNull SearchBarBinding searchBar, @NonNull SpinnerSwipeView spinnerSwipeView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.brandingImageView = brandingImageView;
    this.brandingSubtitleTextView = brandingSubtitleTextView;
    this.brandingTextView = brandingTextView;
    this.cancelButton = cancelButton;
    this.searchBar = searchBar;
    this.spinnerSwipeView = spinnerSwipeView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityToolbarPanelTabletBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id naming
    // exactly that view for the error message. Views after it are never checked.
    missingId: {
      id = R.id.branding_image_view;
      View brandingImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandingImageView == null) {
        break missingId;
      }
      // Included layouts are wrapped in their own binding, built from the found view. The field
      // holds that binding, not the raw view.
      BrandingImageViewBinding binding_brandingImageView = BrandingImageViewBinding.bind(brandingImageView);

      id = R.id.branding_subtitle_text_view;
      View brandingSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandingSubtitleTextView == null) {
        break missingId;
      }
      BrandingSubtitleTextViewBinding binding_brandingSubtitleTextView = BrandingSubtitleTextViewBinding.bind(brandingSubtitleTextView);

      id = R.id.branding_text_view;
      View brandingTextView = ViewBindings.findChildViewById(rootView, id);
      if (brandingTextView == null) {
        break missingId;
      }
      BrandingTextViewBinding binding_brandingTextView = BrandingTextViewBinding.bind(brandingTextView);

      id = R.id.cancel_button;
      ActionBarItem cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.spinner_swipe_view;
      SpinnerSwipeView spinnerSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwipeView == null) {
        break missingId;
      }

      // The toolbar is the root view, not a child, so it is cast instead of searched for. A root
      // of any other type fails here with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new MainActivityToolbarPanelTabletBinding((Toolbar) rootView, binding_brandingImageView,
          binding_brandingSubtitleTextView, binding_brandingTextView, cancelButton,
          binding_searchBar, spinnerSwipeView, toolbar);
    }
    // getResourceName turns the ID into its package:type/name form, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
