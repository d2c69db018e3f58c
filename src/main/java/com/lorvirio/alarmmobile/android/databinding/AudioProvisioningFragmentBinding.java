/*
 * Holds the inflated audio_provisioning_fragment layout with references to nine required children:
 * a swipe refresh layout, an image, a prompt text, two progress bars, a spinner and a spinner
 * container, a zones list and a button. inflate builds the view tree and hands its root to bind.
 * bind walks the nine ids in field order, returning a binding only once all are found and
 * otherwise throwing with the first missing id's name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the audio_provisioning_fragment layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class AudioProvisioningFragmentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root, so this layout's top view must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found as a child of the root, so the SwipeRefreshLayout sits below the FrameLayout rather than
   * being the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout audioSwipeRefreshLayout;

  @NonNull
  public final ImageView audioProvisioningImage;

  @NonNull
  public final TextView audioProvisioningPromptText;

  @NonNull
  public final ProgressBar audioProvisioningMainProgressBar;

  /**
   * A second ProgressBar, separate from audioProvisioningMainProgressBar; each has its own id and
   * is bound on its own.
   */
  @NonNull
  public final ProgressBar audioProvisioningProgressBar;

  @NonNull
  public final LinearLayout audioProvisioningSpinnerContainer;

  @NonNull
  public final Spinner audioProvisioningDropdownSpinner;

  @NonNull
  public final LinearLayout audioProvisioningZonesList;

  @NonNull
  public final Button audioProvisioningButton;

  /**
   * Called only from bind, with all nine children already resolved.
   */
  private AudioProvisioningFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout audioSwipeRefreshLayout, @NonNull ImageView audioProvisioningImage, @NonNull TextView audioProvisioningPromptText, @NonNull ProgressBar audioProvisioningMainProgressBar, @NonNull ProgressBar audioProvisioningProgressBar, @NonNull LinearLayout audioProvisioningSpinnerContainer, @NonNull Spinner audioProvisioningDropdownSpinner, @NonNull LinearLayout audioProvisioningZonesList, @NonNull Button audioProvisioningButton) {
    this.rootView = rootView;
    this.audioSwipeRefreshLayout = audioSwipeRefreshLayout;
    this.audioProvisioningImage = audioProvisioningImage;
    this.audioProvisioningPromptText = audioProvisioningPromptText;
    this.audioProvisioningMainProgressBar = audioProvisioningMainProgressBar;
    this.audioProvisioningProgressBar = audioProvisioningProgressBar;
    this.audioProvisioningSpinnerContainer = audioProvisioningSpinnerContainer;
    this.audioProvisioningDropdownSpinner = audioProvisioningDropdownSpinner;
    this.audioProvisioningZonesList = audioProvisioningZonesList;
    this.audioProvisioningButton = audioProvisioningButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioProvisioningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioProvisioningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.audio_provisioning_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioProvisioningFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A built binding leaves only by return, so the lines after this block run only after a break.
    missingId: {
      id = R.id.audio_swipe_refresh_layout;
      SwipeRefreshLayout audioSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.audio_provisioning_image;
      ImageView audioProvisioningImage = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningImage == null) {
        break missingId;
      }

      id = R.id.audio_provisioning_prompt_text;
      TextView audioProvisioningPromptText = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningPromptText == null) {
        break missingId;
      }

      id = R.id.audio_provisioning_main_progress_bar;
      ProgressBar audioProvisioningMainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningMainProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_provisioning_progress_bar;
      ProgressBar audioProvisioningProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningProgressBar == null) {
        break missingId;
      }

      id = R.id.audio_provisioning_spinner_container;
      LinearLayout audioProvisioningSpinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningSpinnerContainer == null) {
        break missingId;
      }

      // The found view is assigned as a Spinner without further checks, so a view with this id of
      // another type fails with ClassCastException at the assignment.
      id = R.id.audio_provisioning_dropdown_spinner;
      Spinner audioProvisioningDropdownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningDropdownSpinner == null) {
        break missingId;
      }

      id = R.id.audio_provisioning_zones_list;
      LinearLayout audioProvisioningZonesList = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningZonesList == null) {
        break missingId;
      }

      // Last lookup: if only the button is missing, eight views have already been found and are
      // dropped when the block is left.
      id = R.id.audio_provisioning_button;
      Button audioProvisioningButton = ViewBindings.findChildViewById(rootView, id);
      if (audioProvisioningButton == null) {
        break missingId;
      }

      // Nine lookups succeeded, so each argument is non-null; the FrameLayout cast is the one
      // check left.
      return new AudioProvisioningFragmentBinding((FrameLayout) rootView, audioSwipeRefreshLayout, audioProvisioningImage, audioProvisioningPromptText, audioProvisioningMainProgressBar, audioProvisioningProgressBar, audioProvisioningSpinnerContainer, audioProvisioningDropdownSpinner, audioProvisioningZonesList, audioProvisioningButton);
    }
    // getResourceName gives the id's package:id/name form, so the exception names the missing
    // view, for example one ending in audio_provisioning_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
