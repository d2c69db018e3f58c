/*
 * Wraps the activity history fragment layout in a holder whose fields point at its tablet toolbar,
 * the toolbar glyph, an overlay view and the container that hosts the timeline fragment. Either
 * inflate overload loads the layout and passes its root to bind. bind resolves the four children
 * in declaration order and returns the holder only if all of them are found. A missing child
 * aborts with a NullPointerException naming it, so callers never receive a holder with null
 * fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Only the root is private and is reached through getRoot; the four child views are public final
 * fields, set once in the private constructor.
 */
public final class ActivityHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityHistoryTabletToolbar;

  @NonNull
  public final ImageView activityHistoryTabletToolbarGlyph;

  @NonNull
  public final View activityHistoryViewOverlay;

  @NonNull
  public final FrameLayout timelineFragmentContainer;

  private ActivityHistoryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout activityHistoryTabletToolbar, @NonNull ImageView activityHistoryTabletToolbarGlyph, @NonNull View activityHistoryViewOverlay, @NonNull FrameLayout timelineFragmentContainer) {
    this.rootView = rootView;
    this.activityHistoryTabletToolbar = activityHistoryTabletToolbar;
    this.activityHistoryTabletToolbarGlyph = activityHistoryTabletToolbarGlyph;
    this.activityHistoryViewOverlay = activityHistoryViewOverlay;
    this.timelineFragmentContainer = timelineFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_history_tablet_toolbar;
      FrameLayout activityHistoryTabletToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryTabletToolbar == null) {
        break missingId;
      }

      id = R.id.activity_history_tablet_toolbar_glyph;
      ImageView activityHistoryTabletToolbarGlyph = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryTabletToolbarGlyph == null) {
        break missingId;
      }

      // The overlay is held only as a plain View, so a view of any type with this id satisfies the
      // lookup.
      id = R.id.activity_history_view_overlay;
      View activityHistoryViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryViewOverlay == null) {
        break missingId;
      }

      id = R.id.timeline_fragment_container;
      FrameLayout timelineFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ActivityHistoryFragmentBinding((ConstraintLayout) rootView, activityHistoryTabletToolbar, activityHistoryTabletToolbarGlyph, activityHistoryViewOverlay, timelineFragmentContainer);
    }
    // Here id still holds the lookup that failed; for example, a missing glyph gives a message
    // whose name ends in activity_history_tablet_toolbar_glyph.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
