/*
 * Wraps the inflated baa_spinner_selected_view layout: a ConstraintLayout root whose only bound
 * child is the rule name text. The inflate overloads inflate it unattached, add it to the parent
 * only when asked, and then call bind. bind finds that one child and casts the root, or throws
 * NullPointerException naming rule_name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Uses the same rule_name id as BaaRuleSpinnerItemBinding. Each bind searches only under the root
 * it is given, so the two layouts never pick up each other's view.
 */
public final class BaaSpinnerSelectedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ruleName;

  private BaaSpinnerSelectedViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ruleName) {
    this.rootView = rootView;
    this.ruleName = ruleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaaSpinnerSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaaSpinnerSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, which bind casts; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.baa_spinner_selected_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaaSpinnerSelectedViewBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so whenever this block is left by a break, id is rule_name.
    missingId: {
      id = R.id.rule_name;
      TextView ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      // Casting a root that is not a ConstraintLayout throws ClassCastException here.
      return new BaaSpinnerSelectedViewBinding((ConstraintLayout) rootView, ruleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
