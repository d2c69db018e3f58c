/*
 * Wraps an inflated base_action_sheet_page layout and gives callers its two RecyclerViews and its
 * header FrameLayout as typed fields, with the ConstraintLayout root exposed a second time as
 * content. The inflate overloads inflate the page unattached, add it to the parent only on
 * request, and call bind. bind looks up the buttons list, casts the root, then looks up the header
 * and the row list. If a child is missing, it throws NullPointerException naming the first id not
 * found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.FadingEdgeRecyclerView;

/** One page of an action sheet
 */
public final class BaseActionSheetPageBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same reference stored in content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The row buttons under the page's content.
   */
  @NonNull
  public final RecyclerView buttons;

  /**
   * This is the same object as the root.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds a custom header (such as a search bar) above the rows.
   */
  @NonNull
  public final FrameLayout headerContainer;

  /**
   * The page's rows.
   */
  @NonNull
  public final FadingEdgeRecyclerView recyclerView;

  /**
   * Private and called only from bind after every lookup succeeded, which is why all four fields
   * are non-null.
   */
  private BaseActionSheetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttons, @NonNull ConstraintLayout content,
      @NonNull FrameLayout headerContainer, @NonNull FadingEdgeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.content = content;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the page root gets no layout parameters from a container and is not attached.
   */
  @NonNull
  public static BaseActionSheetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActionSheetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the page root rather than parent, which bind
    // needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.base_action_sheet_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActionSheetPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      RecyclerView buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The root is cast here, between the buttons and header lookups. A root that is not a
      // ConstraintLayout throws ClassCastException, and the header and row lookups never run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view under recycler_view must be a FadingEdgeRecyclerView; a plain RecyclerView there
      // fails this assignment with ClassCastException.
      FadingEdgeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BaseActionSheetPageBinding((ConstraintLayout) rootView, buttons, content,
          headerContainer, recyclerView);
    }
    // For example, if buttons is found but header_container is missing, the message names
    // header_container and recycler_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
