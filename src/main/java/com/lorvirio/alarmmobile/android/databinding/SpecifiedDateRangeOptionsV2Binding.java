/*
 * Gives typed access to the children of an already-inflated layout whose root is a
 * ConstraintLayout holding four DefaultButtons, two AlarmTextView labels, a Guideline and two
 * included dividers. bind is the only way to get an instance. It searches the root for each
 * required id in a fixed order and binds the two divider includes through ListDividerBinding. If a
 * child is missing, the search stops and the id that was not found is reported in a
 * NullPointerException. This class has no inflate method, so the view must be inflated elsewhere
 * before bind is called.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SpecifiedDateRangeOptionsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListDividerBinding dividerMiddle;

  @NonNull
  public final ListDividerBinding dividerTop;

  @NonNull
  public final AlarmTextView endTextLabel;

  @NonNull
  public final DefaultButton specifiedDateRangeEnd;

  @NonNull
  public final DefaultButton specifiedDateRangeStart;

  /**
   * This is the same object as rootView, because bind passes the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout specifiedDateRangeWrapper;

  @NonNull
  public final DefaultButton specifiedTimeRangeEnd;

  @NonNull
  public final DefaultButton specifiedTimeRangeStart;

  @NonNull
  public final AlarmTextView startTextLabel;

  @NonNull
  public final Guideline verticalGuideline30Percent;

  /**
   * The constructor is private, so bind is the only caller, and each argument has already passed
   * its null check there.
   */
  private SpecifiedDateRangeOptionsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ListDividerBinding dividerMiddle, @NonNull ListDividerBinding dividerTop,
      @NonNull AlarmTextView endTextLabel, @NonNull DefaultButton specifiedDateRangeEnd,
      @NonNull DefaultButton specifiedDateRangeStart,
      @NonNull ConstraintLayout specifiedDateRangeWrapper,
      @NonNull DefaultButton specifiedTimeRangeEnd, @NonNull DefaultButton specifiedTimeRangeStart,
      @NonNull AlarmTextView startTextLabel, @NonNull Guideline verticalGuideline30Percent) {
    this.rootView = rootView;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.endTextLabel = endTextLabel;
    this.specifiedDateRangeEnd = specifiedDateRangeEnd;
    this.specifiedDateRangeStart = specifiedDateRangeStart;
    this.specifiedDateRangeWrapper = specifiedDateRangeWrapper;
    this.specifiedTimeRangeEnd = specifiedTimeRangeEnd;
    this.specifiedTimeRangeStart = specifiedTimeRangeStart;
    this.startTextLabel = startTextLabel;
    this.verticalGuideline30Percent = verticalGuideline30Percent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, typed as a ConstraintLayout, which is also
    // specifiedDateRangeWrapper.
    return rootView;
  }

  @NonNull
  public static SpecifiedDateRangeOptionsV2Binding bind(@NonNull View rootView) {
    // Holds the id being searched for, so after a break it still names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block, which skips the later lookups and the return and
    // falls through to the throw below.
    missingId: {
      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }
      // The divider is an included layout, so the found view is wrapped with ListDividerBinding.
      // That nested bind runs before the later lookups and can throw for its own missing children
      // first.
      ListDividerBinding binding_dividerMiddle = ListDividerBinding.bind(dividerMiddle);

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      ListDividerBinding binding_dividerTop = ListDividerBinding.bind(dividerTop);

      id = R.id.end_text_label;
      AlarmTextView endTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTextLabel == null) {
        break missingId;
      }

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

      // The wrapper is the root itself, so there is no lookup and no null check here. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, and that happens before
      // the time-range buttons are searched.
      ConstraintLayout specifiedDateRangeWrapper = (ConstraintLayout) rootView;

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

      id = R.id.start_text_label;
      AlarmTextView startTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTextLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_30_percent;
      Guideline verticalGuideline30Percent = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline30Percent == null) {
        break missingId;
      }

      return new SpecifiedDateRangeOptionsV2Binding((ConstraintLayout) rootView,
          binding_dividerMiddle, binding_dividerTop, endTextLabel, specifiedDateRangeEnd,
          specifiedDateRangeStart, specifiedDateRangeWrapper, specifiedTimeRangeEnd,
          specifiedTimeRangeStart, startTextLabel, verticalGuideline30Percent);
    }
    // For example, if end_text_label is absent, id still equals R.id.end_text_label.
    // getResourceName then returns a name of the form package:id/end_text_label, which goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
