/*
 * Holds typed references to the seventeen child views of the video_saved_clip_item_mvp layout,
 * whose root is a ConstraintLayout. inflate builds the layout from the resource and passes its
 * root to bind. bind resolves the children one id at a time in a fixed order and creates the
 * binding only when every lookup succeeds. The constructor sets each public field once and none is
 * reassigned, so callers can read the fields without null checks.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot.
 */
public final class VideoSavedClipItemMvpBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkboxHolder;

  @NonNull
  public final ImageView donatedGlyph;

  @NonNull
  public final ImageView durationLabelBackground;

  @NonNull
  public final AlarmTextView durationLabelText;

  /**
   * A layout Guideline draws nothing but is still a required child here, so if it is removed from
   * the layout, bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ImageView protectedGlyph;

  @NonNull
  public final AlarmTextView videoSavedClipCameraName;

  @NonNull
  public final BrandedCheckBox videoSavedClipCheckbox;

  @NonNull
  public final AlarmTextView videoSavedClipDescription;

  @NonNull
  public final RelativeLayout videoSavedClipDurationLabel;

  @NonNull
  public final RelativeLayout videoSavedClipLoadingLayout;

  @NonNull
  public final ImageView videoSavedClipPlayGlyph;

  @NonNull
  public final ImageView videoSavedClipThumbnail;

  @NonNull
  public final ViewFlipper videoSavedClipThumbnailAnimated;

  @NonNull
  public final FrameLayout videoSavedClipThumbnailWrapper;

  @NonNull
  public final AlarmTextView videoSavedClipTimestamp;

  /**
   * The constructor is private, so bind is the only way to build a binding, and each argument has
   * already been checked non-null before it is stored.
   */
  private VideoSavedClipItemMvpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkboxHolder, @NonNull ImageView donatedGlyph,
      @NonNull ImageView durationLabelBackground, @NonNull AlarmTextView durationLabelText,
      @NonNull Guideline guideline, @NonNull ImageView placeholder,
      @NonNull ImageView protectedGlyph, @NonNull AlarmTextView videoSavedClipCameraName,
      @NonNull BrandedCheckBox videoSavedClipCheckbox,
      @NonNull AlarmTextView videoSavedClipDescription,
      @NonNull RelativeLayout videoSavedClipDurationLabel,
      @NonNull RelativeLayout videoSavedClipLoadingLayout,
      @NonNull ImageView videoSavedClipPlayGlyph, @NonNull ImageView videoSavedClipThumbnail,
      @NonNull ViewFlipper videoSavedClipThumbnailAnimated,
      @NonNull FrameLayout videoSavedClipThumbnailWrapper,
      @NonNull AlarmTextView videoSavedClipTimestamp) {
    this.rootView = rootView;
    this.checkboxHolder = checkboxHolder;
    this.donatedGlyph = donatedGlyph;
    this.durationLabelBackground = durationLabelBackground;
    this.durationLabelText = durationLabelText;
    this.guideline = guideline;
    this.placeholder = placeholder;
    this.protectedGlyph = protectedGlyph;
    this.videoSavedClipCameraName = videoSavedClipCameraName;
    this.videoSavedClipCheckbox = videoSavedClipCheckbox;
    this.videoSavedClipDescription = videoSavedClipDescription;
    this.videoSavedClipDurationLabel = videoSavedClipDurationLabel;
    this.videoSavedClipLoadingLayout = videoSavedClipLoadingLayout;
    this.videoSavedClipPlayGlyph = videoSavedClipPlayGlyph;
    this.videoSavedClipThumbnail = videoSavedClipThumbnail;
    this.videoSavedClipThumbnailAnimated = videoSavedClipThumbnailAnimated;
    this.videoSavedClipThumbnailWrapper = videoSavedClipThumbnailWrapper;
    this.videoSavedClipTimestamp = videoSavedClipTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSavedClipItemMvpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies parent's layout parameters but
    // returns the item root itself rather than parent. The next step then attaches the root only
    // if the caller asked for it.
    View root = inflater.inflate(R.layout.video_saved_clip_item_mvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first miss, so only one missing id is reported
   * even when several are absent. Example: if checkbox_holder is found but donated_glyph is not,
   * id still holds R.id.donated_glyph when the block is left. The exception then names that
   * resource, and the later fifteen lookups never run.
   */
  @NonNull
  public static VideoSavedClipItemMvpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkbox_holder;
      LinearLayout checkboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHolder == null) {
        break missingId;
      }

      id = R.id.donated_glyph;
      ImageView donatedGlyph = ViewBindings.findChildViewById(rootView, id);
      if (donatedGlyph == null) {
        break missingId;
      }

      id = R.id.duration_label_background;
      ImageView durationLabelBackground = ViewBindings.findChildViewById(rootView, id);
      if (durationLabelBackground == null) {
        break missingId;
      }

      id = R.id.duration_label_text;
      AlarmTextView durationLabelText = ViewBindings.findChildViewById(rootView, id);
      if (durationLabelText == null) {
        break missingId;
      }

      // The guideline is looked up and checked exactly like the visible children; its type only
      // decides which cast findChildViewById performs.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.protected_glyph;
      ImageView protectedGlyph = ViewBindings.findChildViewById(rootView, id);
      if (protectedGlyph == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_camera_name;
      AlarmTextView videoSavedClipCameraName = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipCameraName == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_checkbox;
      BrandedCheckBox videoSavedClipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipCheckbox == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_description;
      AlarmTextView videoSavedClipDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipDescription == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_duration_label;
      RelativeLayout videoSavedClipDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipDurationLabel == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_loading_layout;
      RelativeLayout videoSavedClipLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipLoadingLayout == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_play_glyph;
      ImageView videoSavedClipPlayGlyph = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipPlayGlyph == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_thumbnail;
      ImageView videoSavedClipThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipThumbnail == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_thumbnail_animated;
      ViewFlipper videoSavedClipThumbnailAnimated = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipThumbnailAnimated == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_thumbnail_wrapper;
      FrameLayout videoSavedClipThumbnailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipThumbnailWrapper == null) {
        break missingId;
      }

      id = R.id.video_saved_clip_timestamp;
      AlarmTextView videoSavedClipTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (videoSavedClipTimestamp == null) {
        break missingId;
      }

      // rootView must itself be the ConstraintLayout. Any other root type fails this cast with
      // ClassCastException, even after all seventeen lookups have succeeded.
      return new VideoSavedClipItemMvpBinding((ConstraintLayout) rootView, checkboxHolder,
          donatedGlyph, durationLabelBackground, durationLabelText, guideline, placeholder,
          protectedGlyph, videoSavedClipCameraName, videoSavedClipCheckbox,
          videoSavedClipDescription, videoSavedClipDurationLabel, videoSavedClipLoadingLayout,
          videoSavedClipPlayGlyph, videoSavedClipThumbnail, videoSavedClipThumbnailAnimated,
          videoSavedClipThumbnailWrapper, videoSavedClipTimestamp);
    }
    // This point is reached only through a break, so id is the one whose lookup returned null.
    // getResourceName turns that integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
