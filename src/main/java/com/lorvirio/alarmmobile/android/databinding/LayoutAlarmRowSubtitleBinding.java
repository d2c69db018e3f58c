/*
 * Binds layout_alarm_row_subtitle, a ConstraintLayout row whose seven child views are all
 * required. Inflation goes through bind, which looks up each child by id and builds the row only
 * when all seven are present. Otherwise a NullPointerException names the first absent view. The
 * switch must be a BrandedSwitch, and the divider is held as a plain View.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;

public final class LayoutAlarmRowSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rowArrow;

  /**
   * Typed as a plain View, so any view type with the id row_divider satisfies the lookup.
   */
  @NonNull
  public final View rowDivider;

  @NonNull
  public final ImageView rowGlyph;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final BrandedSwitch rowSwitch;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final TextView rowTitleInfo;

  private LayoutAlarmRowSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rowArrow, @NonNull View rowDivider, @NonNull ImageView rowGlyph,
      @NonNull TextView rowSubtitle, @NonNull BrandedSwitch rowSwitch, @NonNull TextView rowTitle,
      @NonNull TextView rowTitleInfo) {
    this.rootView = rootView;
    this.rowArrow = rowArrow;
    this.rowDivider = rowDivider;
    this.rowGlyph = rowGlyph;
    this.rowSubtitle = rowSubtitle;
    this.rowSwitch = rowSwitch;
    this.rowTitle = rowTitle;
    this.rowTitleInfo = rowTitleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmRowSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmRowSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the view is added with
    // addView before bind runs, so a missing child throws only after the root is already inside
    // parent.
    View root = inflater.inflate(R.layout.layout_alarm_row_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmRowSubtitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups go in alphabetical id order (arrow, divider, glyph, subtitle, switch, title,
      // title info), and that order decides which missing view is reported.
      id = R.id.row_arrow;
      ImageView rowArrow = ViewBindings.findChildViewById(rootView, id);
      if (rowArrow == null) {
        break missingId;
      }

      id = R.id.row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      id = R.id.row_glyph;
      ImageView rowGlyph = ViewBindings.findChildViewById(rootView, id);
      if (rowGlyph == null) {
        break missingId;
      }

      id = R.id.row_subtitle;
      TextView rowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitle == null) {
        break missingId;
      }

      id = R.id.row_switch;
      BrandedSwitch rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.row_title_info;
      TextView rowTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleInfo == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutAlarmRowSubtitleBinding((ConstraintLayout) rootView, rowArrow, rowDivider, rowGlyph, rowSubtitle, rowSwitch, rowTitle, rowTitleInfo);
    }
    // Example: with both row_glyph and row_title absent, the search stops at row_glyph, so only
    // row_glyph appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
