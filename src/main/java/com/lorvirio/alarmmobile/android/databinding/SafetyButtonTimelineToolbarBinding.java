/*
 * Binds safety_button_timeline_toolbar, a toolbar row with add and back image buttons and a title
 * text on a ConstraintLayout root. The inflate overloads create it, and bind finds the add button,
 * the back button and the title in that order. bind returns an instance or throws naming the first
 * one absent. Click handling and title text are left to the code holding this binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for a toolbar whose root is a ConstraintLayout rather than the LinearLayout used by most
 * sibling bindings.
 */
public final class SafetyButtonTimelineToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can use constraint-specific APIs without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView used as a button; it receives clicks only if a listener is set on it, since this
   * class sets none.
   */
  @NonNull
  public final ImageView timelineAddButton;

  @NonNull
  public final ImageView timelineBackButton;

  @NonNull
  public final AlarmTextView timelineTitleText;

  private SafetyButtonTimelineToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView timelineAddButton, @NonNull ImageView timelineBackButton, @NonNull AlarmTextView timelineTitleText) {
    this.rootView = rootView;
    this.timelineAddButton = timelineAddButton;
    this.timelineBackButton = timelineBackButton;
    this.timelineTitleText = timelineTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyButtonTimelineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the toolbar is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyButtonTimelineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot false returns the toolbar's own root,
    // which bind needs.
    View root = inflater.inflate(R.layout.safety_button_timeline_toolbar, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyButtonTimelineToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_add_button;
      ImageView timelineAddButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineAddButton == null) {
        break missingId;
      }

      id = R.id.timeline_back_button;
      ImageView timelineBackButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineBackButton == null) {
        break missingId;
      }

      id = R.id.timeline_title_text;
      AlarmTextView timelineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (timelineTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a LinearLayout or any other
      // root type throws ClassCastException.
      return new SafetyButtonTimelineToolbarBinding((ConstraintLayout) rootView, timelineAddButton, timelineBackButton, timelineTitleText);
    }
    // Suppose both image buttons are present and the title is missing: id is
    // R.id.timeline_title_text, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
