/*
 * Binds the toolbar_action_new layout: a FrameLayout root around one image. Because there is only
 * one child, bind does a single lookup and throws at once if it is missing, with no labeled block.
 * The inflate overloads build the layout and delegate to bind, so both entry points do the same
 * checks.
 */
package com.lorvirio.alarmmobile.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.commonui.R;

public final class ToolbarActionNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionImage;

  private ToolbarActionNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionImage) {
    this.rootView = rootView;
    this.actionImage = actionImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarActionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarActionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent can still size it. It is added to parent only
    // when attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_action_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarActionNewBinding bind(@NonNull View rootView) {
    int id = R.id.action_image;
    ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
    if (actionImage == null) {
      // The resource name of the missing id goes into the message, so the error points at the
      // layout entry and not just at a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ToolbarActionNewBinding((FrameLayout) rootView, actionImage);
  }
}
