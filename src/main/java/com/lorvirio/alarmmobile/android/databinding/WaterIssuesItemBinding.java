/*
 * Binds the water_issues_item layout, which has an icon, an issue description, two pairs of
 * primary and secondary texts, and an included divider, all under a LinearLayout root. inflate
 * creates the tree and calls bind, which finds each child by id in order. The divider's view is
 * wrapped in its own HorizontalDividerLineBinding, so it is the only field that is itself a
 * binding. A missing child stops the lookups and throws with that child's resource name. Callers
 * fill the AlarmTextViews and the glyph through the public fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.databinding.HorizontalDividerLineBinding;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WaterIssuesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView glyph;

  @NonNull
  public final AlarmTextView issueDescription;

  @NonNull
  public final AlarmTextView startDescriptionPrimary;

  @NonNull
  public final AlarmTextView startDescriptionSecondary;

  /**
   * Holds the binding of the included divider layout rather than a View; reach its root and fields
   * through HorizontalDividerLineBinding.
   */
  @NonNull
  public final HorizontalDividerLineBinding startDescriptionDivider;

  @NonNull
  public final AlarmTextView endDescriptionPrimary;

  @NonNull
  public final AlarmTextView endDescriptionSecondary;

  private WaterIssuesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView glyph, @NonNull AlarmTextView issueDescription, @NonNull AlarmTextView startDescriptionPrimary, @NonNull AlarmTextView startDescriptionSecondary, @NonNull HorizontalDividerLineBinding startDescriptionDivider, @NonNull AlarmTextView endDescriptionPrimary, @NonNull AlarmTextView endDescriptionSecondary) {
    this.rootView = rootView;
    this.glyph = glyph;
    this.issueDescription = issueDescription;
    this.startDescriptionPrimary = startDescriptionPrimary;
    this.startDescriptionSecondary = startDescriptionSecondary;
    this.startDescriptionDivider = startDescriptionDivider;
    this.endDescriptionPrimary = endDescriptionPrimary;
    this.endDescriptionSecondary = endDescriptionSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterIssuesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterIssuesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params; attaching happens below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.water_issues_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterIssuesItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. The order here
    // decides which id is reported when several are missing; for example, with both secondary
    // texts absent, the start one is named.
    missingId: {
      id = R.id.glyph;
      ImageView glyph = ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      id = R.id.issue_description;
      AlarmTextView issueDescription = ViewBindings.findChildViewById(rootView, id);
      if (issueDescription == null) {
        break missingId;
      }

      id = R.id.start_description_primary;
      AlarmTextView startDescriptionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (startDescriptionPrimary == null) {
        break missingId;
      }

      id = R.id.start_description_secondary;
      AlarmTextView startDescriptionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (startDescriptionSecondary == null) {
        break missingId;
      }

      id = R.id.start_description_divider;
      // Found as a plain View because it is handed to HorizontalDividerLineBinding.bind below, not
      // stored directly.
      View startDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (startDescriptionDivider == null) {
        break missingId;
      }
      // A null divider breaks out before this call, so bind here always receives a found view. The
      // missing-id message below covers only the lookup, not this call.
      HorizontalDividerLineBinding binding_startDescriptionDivider = HorizontalDividerLineBinding.bind(startDescriptionDivider);

      id = R.id.end_description_primary;
      AlarmTextView endDescriptionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (endDescriptionPrimary == null) {
        break missingId;
      }

      id = R.id.end_description_secondary;
      AlarmTextView endDescriptionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (endDescriptionSecondary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; arguments follow the
      // constructor's parameter order.
      return new WaterIssuesItemBinding((LinearLayout) rootView, glyph, issueDescription, startDescriptionPrimary, startDescriptionSecondary, binding_startDescriptionDivider, endDescriptionPrimary, endDescriptionSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
