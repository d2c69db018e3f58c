/*
 * Inflates or binds specified_date_range_options and exposes its ConstraintLayout root with four
 * DefaultButtons: start and end for a date range, and start and end for a time range. bind finds
 * them in the order date end, date start, time end, time start, and builds the binding only once
 * all four are present. Otherwise it throws a NullPointerException whose message names the first
 * one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.DefaultButton;

public final class SpecifiedDateRangeOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton specifiedDateRangeEnd;

  @NonNull
  public final DefaultButton specifiedDateRangeStart;

  @NonNull
  public final DefaultButton specifiedTimeRangeEnd;

  @NonNull
  public final DefaultButton specifiedTimeRangeStart;

  /**
   * All four parameters share the DefaultButton type, so the compiler cannot catch an argument
   * swap. bind passes them in field-declaration order, with end before start.
   */
  private SpecifiedDateRangeOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultButton specifiedDateRangeEnd, @NonNull DefaultButton specifiedDateRangeStart, @NonNull DefaultButton specifiedTimeRangeEnd, @NonNull DefaultButton specifiedTimeRangeStart) {
    this.rootView = rootView;
    this.specifiedDateRangeEnd = specifiedDateRangeEnd;
    this.specifiedDateRangeStart = specifiedDateRangeStart;
    this.specifiedTimeRangeEnd = specifiedTimeRangeEnd;
    this.specifiedTimeRangeStart = specifiedTimeRangeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecifiedDateRangeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecifiedDateRangeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself, and addView runs only when attachToParent is true.
    // In that case the parent must be non-null.
    View root = inflater.inflate(R.layout.specified_date_range_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecifiedDateRangeOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // End is looked up before start, so a layout missing both date buttons reports
      // specified_date_range_end.
      id = R.id.specified_date_range_end;
      DefaultButton specifiedDateRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (specifiedDateRangeEnd == null) {
        break missingId;
      }

      id = R.id.specified_date_range_start;
      DefaultButton specifiedDateRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (specifiedDateRangeStart == null) {
        break missingId;
      }

      id = R.id.specified_time_range_end;
      DefaultButton specifiedTimeRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (specifiedTimeRangeEnd == null) {
        break missingId;
      }

      id = R.id.specified_time_range_start;
      DefaultButton specifiedTimeRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (specifiedTimeRangeStart == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all four lookups succeed, so a wrong
      // root type shows up as ClassCastException rather than as a missing-ID error.
      return new SpecifiedDateRangeOptionsBinding((ConstraintLayout) rootView, specifiedDateRangeEnd, specifiedDateRangeStart, specifiedTimeRangeEnd, specifiedTimeRangeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
