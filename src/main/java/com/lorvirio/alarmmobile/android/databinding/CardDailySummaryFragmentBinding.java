/*
 * Binds the daily summary card: a player frame, a seek bar with an overlay, loading and error
 * views, a previous day card with its own loading bar, and a nested download and share binding.
 * inflate builds the tree from the layout resource and calls bind, which checks nine children in a
 * fixed order and builds the nested binding from the last. A failed lookup ends binding with an
 * exception naming that id, so the constructor runs only with every view present.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the card_daily_summary_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class CardDailySummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dsPlayerView;

  @NonNull
  public final SeekBar dsScrubberView;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View scrubberOverlay;

  /**
   * One of two progress bars; dsPreviousDayLoading is a separate one inside the previous day area.
   */
  @NonNull
  public final ProgressBar dsProgressBar;

  @NonNull
  public final TextView dsErrorTextView;

  @NonNull
  public final LinearLayout dsPreviousDayCard;

  @NonNull
  public final LinearLayout dsPreviousDay;

  @NonNull
  public final ProgressBar dsPreviousDayLoading;

  /**
   * A nested binding wrapping the view found under ds_download_share_layout, not the view itself.
   */
  @NonNull
  public final HighlightsDownloadShareLayoutBinding dsDownloadShareLayout;

  private CardDailySummaryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout dsPlayerView, @NonNull SeekBar dsScrubberView, @NonNull View scrubberOverlay, @NonNull ProgressBar dsProgressBar, @NonNull TextView dsErrorTextView, @NonNull LinearLayout dsPreviousDayCard, @NonNull LinearLayout dsPreviousDay, @NonNull ProgressBar dsPreviousDayLoading, @NonNull HighlightsDownloadShareLayoutBinding dsDownloadShareLayout) {
    this.rootView = rootView;
    this.dsPlayerView = dsPlayerView;
    this.dsScrubberView = dsScrubberView;
    this.scrubberOverlay = scrubberOverlay;
    this.dsProgressBar = dsProgressBar;
    this.dsErrorTextView = dsErrorTextView;
    this.dsPreviousDayCard = dsPreviousDayCard;
    this.dsPreviousDay = dsPreviousDay;
    this.dsPreviousDayLoading = dsPreviousDayLoading;
    this.dsDownloadShareLayout = dsDownloadShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only feeds layout params, and any add is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.card_daily_summary_fragment, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailySummaryFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order runs from the player through the scrubber, overlay, status views and previous
      // day views to the share layout; with several views absent, the earliest in this order is
      // named.
      id = R.id.ds_player_view;
      FrameLayout dsPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (dsPlayerView == null) {
        break missingId;
      }

      id = R.id.ds_scrubber_view;
      SeekBar dsScrubberView = ViewBindings.findChildViewById(rootView, id);
      if (dsScrubberView == null) {
        break missingId;
      }

      // No cast to a narrower type here, so the overlay never fails for being of an unexpected
      // class.
      id = R.id.scrubber_overlay;
      View scrubberOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scrubberOverlay == null) {
        break missingId;
      }

      id = R.id.ds_progress_bar;
      ProgressBar dsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dsProgressBar == null) {
        break missingId;
      }

      id = R.id.ds_error_text_view;
      TextView dsErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (dsErrorTextView == null) {
        break missingId;
      }

      id = R.id.ds_previous_day_card;
      LinearLayout dsPreviousDayCard = ViewBindings.findChildViewById(rootView, id);
      if (dsPreviousDayCard == null) {
        break missingId;
      }

      id = R.id.ds_previous_day;
      LinearLayout dsPreviousDay = ViewBindings.findChildViewById(rootView, id);
      if (dsPreviousDay == null) {
        break missingId;
      }

      id = R.id.ds_previous_day_loading;
      ProgressBar dsPreviousDayLoading = ViewBindings.findChildViewById(rootView, id);
      if (dsPreviousDayLoading == null) {
        break missingId;
      }

      id = R.id.ds_download_share_layout;
      // Fetched as View because it feeds the nested binding's bind rather than a field.
      View dsDownloadShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (dsDownloadShareLayout == null) {
        break missingId;
      }
      // Runs only after every earlier lookup succeeded, so the nested bind always gets a found
      // view.
      HighlightsDownloadShareLayoutBinding binding_dsDownloadShareLayout = HighlightsDownloadShareLayoutBinding.bind(dsDownloadShareLayout);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CardDailySummaryFragmentBinding((ConstraintLayout) rootView, dsPlayerView, dsScrubberView, scrubberOverlay, dsProgressBar, dsErrorTextView, dsPreviousDayCard, dsPreviousDay, dsPreviousDayLoading, binding_dsDownloadShareLayout);
    }
    // Reached only by break; the message gives the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
