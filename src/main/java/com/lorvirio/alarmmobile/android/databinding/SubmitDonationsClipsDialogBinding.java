/*
 * Inflates or binds a LinearLayout-rooted view that contains a BrandedEditText, three TextViews,
 * and two ImageViews, each wrapped by its own FrameLayout. Both inflate overloads end in bind,
 * which looks up the eight required ids in order and passes the views to the private constructor.
 * A missing id aborts the binding with a NullPointerException that carries that id's resource
 * name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedEditText;

public final class SubmitDonationsClipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandedEditText submitDonationClipsDialogComments;

  @NonNull
  public final TextView submitDonationClipsDialogDesc;

  @NonNull
  public final TextView submitDonationClipsDialogShortTerms;

  /**
   * The thumbs-down icon and its surrounding FrameLayout have separate ids, and both must be
   * present for bind to succeed. The same holds for thumbs-up.
   */
  @NonNull
  public final ImageView submitDonationClipsDialogThumbsDown;

  @NonNull
  public final FrameLayout submitDonationClipsDialogThumbsDownButton;

  @NonNull
  public final ImageView submitDonationClipsDialogThumbsUp;

  @NonNull
  public final FrameLayout submitDonationClipsDialogThumbsUpButton;

  @NonNull
  public final TextView submitDonationClipsDialogTitle;

  /**
   * The constructor is private, so instances come only from bind, where every argument has been
   * null-checked.
   */
  private SubmitDonationsClipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BrandedEditText submitDonationClipsDialogComments,
      @NonNull TextView submitDonationClipsDialogDesc,
      @NonNull TextView submitDonationClipsDialogShortTerms,
      @NonNull ImageView submitDonationClipsDialogThumbsDown,
      @NonNull FrameLayout submitDonationClipsDialogThumbsDownButton,
      @NonNull ImageView submitDonationClipsDialogThumbsUp,
      @NonNull FrameLayout submitDonationClipsDialogThumbsUpButton,
      @NonNull TextView submitDonationClipsDialogTitle) {
    this.rootView = rootView;
    this.submitDonationClipsDialogComments = submitDonationClipsDialogComments;
    this.submitDonationClipsDialogDesc = submitDonationClipsDialogDesc;
    this.submitDonationClipsDialogShortTerms = submitDonationClipsDialogShortTerms;
    this.submitDonationClipsDialogThumbsDown = submitDonationClipsDialogThumbsDown;
    this.submitDonationClipsDialogThumbsDownButton = submitDonationClipsDialogThumbsDownButton;
    this.submitDonationClipsDialogThumbsUp = submitDonationClipsDialogThumbsUp;
    this.submitDonationClipsDialogThumbsUpButton = submitDonationClipsDialogThumbsUpButton;
    this.submitDonationClipsDialogTitle = submitDonationClipsDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast from its argument.
    return rootView;
  }

  /**
   * This overload passes a null parent and no attach. Because no parent is given, the inflater
   * does not build layout params from the root's layout_ attributes.
   */
  @NonNull
  public static SubmitDonationsClipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitDonationsClipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout's own root rather
    // than the parent. The parent, when one is given, only supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.submit_donations_clips_dialog, parent, false);
    // When attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitDonationsClipsDialogBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup, so the throw after the block can name the view that
    // was missing.
    int id;
    // The first null lookup breaks out of this block, and none of the views that follow are
    // searched.
    missingId: {
      id = R.id.submit_donation_clips_dialog_comments;
      BrandedEditText submitDonationClipsDialogComments = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogComments == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_desc;
      TextView submitDonationClipsDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogDesc == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_short_terms;
      TextView submitDonationClipsDialogShortTerms = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogShortTerms == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_thumbs_down;
      ImageView submitDonationClipsDialogThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogThumbsDown == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_thumbs_down_button;
      FrameLayout submitDonationClipsDialogThumbsDownButton = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogThumbsDownButton == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_thumbs_up;
      ImageView submitDonationClipsDialogThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogThumbsUp == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_thumbs_up_button;
      FrameLayout submitDonationClipsDialogThumbsUpButton = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogThumbsUpButton == null) {
        break missingId;
      }

      id = R.id.submit_donation_clips_dialog_title;
      TextView submitDonationClipsDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitDonationClipsDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SubmitDonationsClipsDialogBinding((LinearLayout) rootView,
          submitDonationClipsDialogComments, submitDonationClipsDialogDesc,
          submitDonationClipsDialogShortTerms, submitDonationClipsDialogThumbsDown,
          submitDonationClipsDialogThumbsDownButton, submitDonationClipsDialogThumbsUp,
          submitDonationClipsDialogThumbsUpButton, submitDonationClipsDialogTitle);
    }
    // For example, if the desc view is absent, id equals R.id.submit_donation_clips_dialog_desc.
    // The message ends with a name of the form package:id/submit_donation_clips_dialog_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
