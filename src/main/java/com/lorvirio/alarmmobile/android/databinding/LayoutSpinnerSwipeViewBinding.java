/*
 * Binds layout_spinner_swipe_view, a ConstraintLayout root with four required children, among them
 * a nested ConstraintLayout, a Spinner and an AlarmRTLViewPager. Both inflate methods end in bind,
 * which finds each child by id in a fixed order and throws naming the first one it cannot find. A
 * returned holder therefore always has all four fields set. This class holds references only and
 * does not connect the spinner to the pager.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmRTLViewPager;

public final class LayoutSpinnerSwipeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  /**
   * Children are found by searching the subtree under each direct child of the root, so a view
   * nested inside this layout is still found, and moving a view deeper does not break bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPill;

  @NonNull
  public final Spinner spinnerDrop;

  @NonNull
  public final AlarmRTLViewPager viewPager;

  private LayoutSpinnerSwipeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ConstraintLayout constraintLayoutPill,
      @NonNull Spinner spinnerDrop, @NonNull AlarmRTLViewPager viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.constraintLayoutPill = constraintLayoutPill;
    this.spinnerDrop = spinnerDrop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerSwipeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the explicit addView below does the attaching, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_spinner_swipe_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerSwipeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.constraint_layout_pill;
      ConstraintLayout constraintLayoutPill = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPill == null) {
        break missingId;
      }

      id = R.id.spinner_drop;
      Spinner spinnerDrop = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDrop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AlarmRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutSpinnerSwipeViewBinding((ConstraintLayout) rootView, background,
          constraintLayoutPill, spinnerDrop, viewPager);
    }
    // Example: if view_pager is missing, the first three lookups succeed, id is R.id.view_pager at
    // the break, and the message names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
