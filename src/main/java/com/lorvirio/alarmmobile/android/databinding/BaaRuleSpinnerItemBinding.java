/*
 * Wraps one inflated baa_rule_spinner_item layout and gives callers the rule name text and the
 * selected-state icon as typed fields. The inflate overloads inflate the item unattached, add it
 * to the parent only on request, and call bind. bind requires both children and casts the root to
 * ConstraintLayout, or it throws NullPointerException naming the missing id.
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

/**
 * The constructor is private and is reached only from bind after both lookups succeed, so both
 * fields are non-null in every instance.
 */
public final class BaaRuleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ruleName;

  @NonNull
  public final ImageView selectedIcon;

  private BaaRuleSpinnerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ruleName, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.ruleName = ruleName;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaaRuleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaaRuleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's root rather than parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.baa_rule_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaaRuleSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The name is looked up before the icon, so if both are missing the message names rule_name.
    missingId: {
      id = R.id.rule_name;
      TextView ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after both
      // children were found.
      return new BaaRuleSpinnerItemBinding((ConstraintLayout) rootView, ruleName, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
