/*
 * Binds a timeline list screen: a ConstraintLayout root with an info title and description, a
 * RecyclerView list and a nested toolbar binding. bind resolves the three plain views and the
 * toolbar in order, wraps the toolbar with its own binding class, and returns a populated
 * instance. If any id is missing it throws a NullPointerException naming it. The screen is
 * inflated elsewhere, since this class offers only bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SafetyButtonTimelineListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView timelineInfoDescription;

  @NonNull
  public final AlarmTextView timelineInfoTitle;

  /**
   * Only the RecyclerView is stored here; its adapter and layout manager are not set in this
   * class.
   */
  @NonNull
  public final RecyclerView timelineList;

  /**
   * The binding of the included toolbar, so its children are reached through this field rather
   * than through the root.
   */
  @NonNull
  public final SafetyButtonTimelineToolbarBinding toolbar;

  private SafetyButtonTimelineListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView timelineInfoDescription, @NonNull AlarmTextView timelineInfoTitle,
      @NonNull RecyclerView timelineList, @NonNull SafetyButtonTimelineToolbarBinding toolbar) {
    this.rootView = rootView;
    this.timelineInfoDescription = timelineInfoDescription;
    this.timelineInfoTitle = timelineInfoTitle;
    this.timelineList = timelineList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyButtonTimelineListFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The description is looked up before the title, so a layout missing both reports the
    // description.
    missingId: {
      id = R.id.timeline_info_description;
      AlarmTextView timelineInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (timelineInfoDescription == null) {
        break missingId;
      }

      id = R.id.timeline_info_title;
      AlarmTextView timelineInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelineInfoTitle == null) {
        break missingId;
      }

      id = R.id.timeline_list;
      RecyclerView timelineList = ViewBindings.findChildViewById(rootView, id);
      if (timelineList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar View is confirmed non-null.
      SafetyButtonTimelineToolbarBinding binding_toolbar = SafetyButtonTimelineToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new SafetyButtonTimelineListFragmentBinding((ConstraintLayout) rootView,
          timelineInfoDescription, timelineInfoTitle, timelineList, binding_toolbar);
    }
    // The resource name comes from the root's Resources, so the error shows the package:type/entry
    // form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
