/*
 * Binds the tv_activity_live_video layout, a FrameLayout holding twelve required views. They are
 * six LiveVideoFrame views (four numbered, a loading one and a single one), a ProgressBar, a
 * LinearLayout, a TextView and three ListViews for options, presets and units. bind resolves them
 * in a fixed order beneath the root and passes all twelve to the private constructor. The first
 * view not found stops binding with a NullPointerException naming its id. The finished binding
 * exposes each view as a public final field and the FrameLayout through getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lorvirio.alarmmobile.android.tv.view.LiveVideoFrame;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TvActivityLiveVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveVideoFrame liveVideoFrame1;

  @NonNull
  public final LiveVideoFrame liveVideoFrame2;

  @NonNull
  public final LiveVideoFrame liveVideoFrame3;

  @NonNull
  public final LiveVideoFrame liveVideoFrame4;

  @NonNull
  public final ProgressBar liveVideoInitialProgressBar;

  @NonNull
  public final LiveVideoFrame liveVideoLoadingFrame;

  @NonNull
  public final LinearLayout liveVideoMultiFrameLayout;

  @NonNull
  public final TextView liveVideoNoCamerasText;

  @NonNull
  public final ListView liveVideoOptionsList;

  @NonNull
  public final ListView liveVideoPresetsList;

  @NonNull
  public final LiveVideoFrame liveVideoSingleFrame;

  @NonNull
  public final ListView liveVideoUnitList;

  private TvActivityLiveVideoBinding(@NonNull FrameLayout rootView, @NonNull LiveVideoFrame liveVideoFrame1, @NonNull LiveVideoFrame liveVideoFrame2, @NonNull LiveVideoFrame liveVideoFrame3, @NonNull LiveVideoFrame liveVideoFrame4, @NonNull ProgressBar liveVideoInitialProgressBar, @NonNull LiveVideoFrame liveVideoLoadingFrame, @NonNull LinearLayout liveVideoMultiFrameLayout, @NonNull TextView liveVideoNoCamerasText, @NonNull ListView liveVideoOptionsList, @NonNull ListView liveVideoPresetsList, @NonNull LiveVideoFrame liveVideoSingleFrame, @NonNull ListView liveVideoUnitList) {
    this.rootView = rootView;
    this.liveVideoFrame1 = liveVideoFrame1;
    this.liveVideoFrame2 = liveVideoFrame2;
    this.liveVideoFrame3 = liveVideoFrame3;
    this.liveVideoFrame4 = liveVideoFrame4;
    this.liveVideoInitialProgressBar = liveVideoInitialProgressBar;
    this.liveVideoLoadingFrame = liveVideoLoadingFrame;
    this.liveVideoMultiFrameLayout = liveVideoMultiFrameLayout;
    this.liveVideoNoCamerasText = liveVideoNoCamerasText;
    this.liveVideoOptionsList = liveVideoOptionsList;
    this.liveVideoPresetsList = liveVideoPresetsList;
    this.liveVideoSingleFrame = liveVideoSingleFrame;
    this.liveVideoUnitList = liveVideoUnitList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root FrameLayout is returned detached, and its layout_* attributes
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false so bind receives the FrameLayout itself;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_activity_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivityLiveVideoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at a break it holds the id that failed, which the
    // code after the block reports.
    int id;
    missingId: {
      id = R.id.live_video_frame_1;
      // Each lookup assigns to a typed local; a view found with this id but of a different class
      // throws ClassCastException here instead of taking the missing-id path.
      LiveVideoFrame liveVideoFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoFrame1 == null) {
        break missingId;
      }

      id = R.id.live_video_frame_2;
      LiveVideoFrame liveVideoFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoFrame2 == null) {
        break missingId;
      }

      id = R.id.live_video_frame_3;
      LiveVideoFrame liveVideoFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoFrame3 == null) {
        break missingId;
      }

      id = R.id.live_video_frame_4;
      LiveVideoFrame liveVideoFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoFrame4 == null) {
        break missingId;
      }

      // Lookups follow field declaration order, and that order only decides which id is reported
      // when several views are missing. For example, with both the progress bar and the unit list
      // absent, the message names live_video_initial_progress_bar.
      id = R.id.live_video_initial_progress_bar;
      ProgressBar liveVideoInitialProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoInitialProgressBar == null) {
        break missingId;
      }

      id = R.id.live_video_loading_frame;
      LiveVideoFrame liveVideoLoadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoLoadingFrame == null) {
        break missingId;
      }

      id = R.id.live_video_multi_frame_layout;
      LinearLayout liveVideoMultiFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoMultiFrameLayout == null) {
        break missingId;
      }

      id = R.id.live_video_no_cameras_text;
      TextView liveVideoNoCamerasText = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoNoCamerasText == null) {
        break missingId;
      }

      id = R.id.live_video_options_list;
      ListView liveVideoOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoOptionsList == null) {
        break missingId;
      }

      id = R.id.live_video_presets_list;
      ListView liveVideoPresetsList = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoPresetsList == null) {
        break missingId;
      }

      // The single frame, the numbered frames and the loading frame are separate LiveVideoFrame
      // views, each needing its own id in the layout.
      id = R.id.live_video_single_frame;
      LiveVideoFrame liveVideoSingleFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoSingleFrame == null) {
        break missingId;
      }

      id = R.id.live_video_unit_list;
      ListView liveVideoUnitList = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUnitList == null) {
        break missingId;
      }

      // The twelve views and the root go to the constructor in parameter order; since six share
      // the LiveVideoFrame type, swapping two of them would still compile.
      return new TvActivityLiveVideoBinding((FrameLayout) rootView, liveVideoFrame1, liveVideoFrame2, liveVideoFrame3, liveVideoFrame4, liveVideoInitialProgressBar, liveVideoLoadingFrame, liveVideoMultiFrameLayout, liveVideoNoCamerasText, liveVideoOptionsList, liveVideoPresetsList, liveVideoSingleFrame, liveVideoUnitList);
    }
    // Reached only via a break; getResourceName turns the int id into package:id/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
