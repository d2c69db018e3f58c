/*
 * Binds the toolbar layout that MainActivityBinding includes, whose root is an AppCompat Toolbar.
 * Only bind is offered, so the layout is inflated elsewhere, as part of main_activity, and its
 * root is passed in here. bind finds each child by id, wraps the three branding views and the
 * search bar in their own bindings, and throws if a required child is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.spinnerswipeview.SpinnerSwipeView;
import com.lorvirio.alarmmobile.commonui.view.ActionBarItem;

public final class MainActivityToolbarBinding implements ViewBinding {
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

  /**
   * Same object as rootView: bind casts the root and stores it in both fields.
   */
  @NonNull
  public final Toolbar toolbar;

  private MainActivityToolbarBinding(@NonNull Toolbar rootView,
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

  /**
   * MainActivityBinding.bind calls this with the view whose id is toolbar_layout, so an exception
   * thrown here aborts that outer bind too.
   */
  @NonNull
  public static MainActivityToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // As in the other bindings, id tracks the view being looked up, so the error message can
      // name it.
      id = R.id.branding_image_view;
      View brandingImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandingImageView == null) {
        break missingId;
      }
      // Each nested bind can throw for a child missing inside its own included layout, before the
      // later children here are checked.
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
      // The search bar's inner views are reached only through this nested binding.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.spinner_swipe_view;
      SpinnerSwipeView spinnerSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSwipeView == null) {
        break missingId;
      }

      // Cast without a lookup; it throws ClassCastException if the root is not a Toolbar, and only
      // once every child has been found.
      Toolbar toolbar = (Toolbar) rootView;

      return new MainActivityToolbarBinding((Toolbar) rootView, binding_brandingImageView,
          binding_brandingSubtitleTextView, binding_brandingTextView, cancelButton,
          binding_searchBar, spinnerSwipeView, toolbar);
    }
    // Turns the id left at the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
