/*
 * Inflates or wraps the day_layout layout. It exposes a LinearLayout root, a text label and five
 * image views whose ids and fields are numbered 0 to 4. The rows are separate fields rather than
 * an array, so no indexed access is offered. Both inflate overloads delegate to bind, which
 * resolves the label first and then the rows in ascending order.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the day_layout layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class DayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView dayRow0;

  @NonNull
  public final ImageView dayRow1;

  @NonNull
  public final ImageView dayRow2;

  @NonNull
  public final ImageView dayRow3;

  @NonNull
  public final ImageView dayRow4;

  /**
   * Arguments run label, then rows 0 to 4, matching the field order. Swapping two ImageView
   * arguments would still compile but would bind the wrong rows.
   */
  private DayLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dayLabel, @NonNull ImageView dayRow0, @NonNull ImageView dayRow1, @NonNull ImageView dayRow2, @NonNull ImageView dayRow3, @NonNull ImageView dayRow4) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.dayRow0 = dayRow0;
    this.dayRow1 = dayRow1;
    this.dayRow2 = dayRow2;
    this.dayRow3 = dayRow3;
    this.dayRow4 = dayRow4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below.
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // For example, if day_row2 is absent, id holds R.id.day_row2 when the block is left, and rows
    // 3 and 4 are never looked up.
    missingId: {
      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.day_row0;
      ImageView dayRow0 = ViewBindings.findChildViewById(rootView, id);
      if (dayRow0 == null) {
        break missingId;
      }

      id = R.id.day_row1;
      ImageView dayRow1 = ViewBindings.findChildViewById(rootView, id);
      if (dayRow1 == null) {
        break missingId;
      }

      id = R.id.day_row2;
      ImageView dayRow2 = ViewBindings.findChildViewById(rootView, id);
      if (dayRow2 == null) {
        break missingId;
      }

      id = R.id.day_row3;
      ImageView dayRow3 = ViewBindings.findChildViewById(rootView, id);
      if (dayRow3 == null) {
        break missingId;
      }

      id = R.id.day_row4;
      ImageView dayRow4 = ViewBindings.findChildViewById(rootView, id);
      if (dayRow4 == null) {
        break missingId;
      }

      // The cast requires the root of day_layout to be a LinearLayout, or it throws
      // ClassCastException.
      return new DayLayoutBinding((LinearLayout) rootView, dayLabel, dayRow0, dayRow1, dayRow2, dayRow3, dayRow4);
    }
    // Turns the failing id into its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
