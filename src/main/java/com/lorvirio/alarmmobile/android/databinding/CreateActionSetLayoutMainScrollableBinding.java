/*
 * Inflates or wraps the create_action_set_layout_main_scrollable layout and exposes its
 * FrameLayout root, its scroll view and its floating action button as final fields. Both inflate
 * overloads end in bind, and bind is the only place that looks up the children. A binding object
 * therefore exists only once both children have been found. Callers either inflate a fresh view
 * tree or pass an already inflated root straight to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvirio.alarmmobile.android.R;

public final class CreateActionSetLayoutMainScrollableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView createActionSetScrollView;

  @NonNull
  public final FloatingActionButton fabButton;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument.
   */
  private CreateActionSetLayoutMainScrollableBinding(@NonNull FrameLayout rootView, @NonNull ScrollView createActionSetScrollView, @NonNull FloatingActionButton fabButton) {
    this.rootView = rootView;
    this.createActionSetScrollView = createActionSetScrollView;
    this.fabButton = fabButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateActionSetLayoutMainScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateActionSetLayoutMainScrollableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so the root handed to bind is the inflated view and not the parent. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.create_action_set_layout_main_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateActionSetLayoutMainScrollableBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it holds the id that was not found. For
    // example, if the scroll view is found but fab_button is not, id is R.id.fab_button here.
    missingId: {
      id = R.id.create_action_set_scroll_view;
      ScrollView createActionSetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (createActionSetScrollView == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a FrameLayout.
      return new CreateActionSetLayoutMainScrollableBinding((FrameLayout) rootView, createActionSetScrollView, fabButton);
    }
    // getResourceName turns the int id into a "package:type/entry" name, so the message ends in
    // something like "<package>:id/fab_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
