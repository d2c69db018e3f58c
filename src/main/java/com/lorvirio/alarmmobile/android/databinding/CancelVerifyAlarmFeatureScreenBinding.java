/*
 * Binds a FrameLayout root to two children, a FeatureScreenWithButtonsLayout and a LinearLayout.
 * inflate builds the layout and calls bind. bind finds both children by id, casts the root and
 * constructs the binding, or throws a NullPointerException naming the missing child.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.FeatureScreenWithButtonsLayout;

/**
 * Holds the views of the cancel_verify_alarm_feature_screen layout.
 */
public final class CancelVerifyAlarmFeatureScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FeatureScreenWithButtonsLayout content;

  @NonNull
  public final LinearLayout processingLinearLayout;

  private CancelVerifyAlarmFeatureScreenBinding(@NonNull FrameLayout rootView, @NonNull FeatureScreenWithButtonsLayout content, @NonNull LinearLayout processingLinearLayout) {
    this.rootView = rootView;
    this.content = content;
    this.processingLinearLayout = processingLinearLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelVerifyAlarmFeatureScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent; the three-argument form below handles
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelVerifyAlarmFeatureScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and told not to attach; the root is then
    // added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel_verify_alarm_feature_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelVerifyAlarmFeatureScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById returns the view typed as the receiving variable, so a view with id
      // content that is not a FeatureScreenWithButtonsLayout fails with ClassCastException here.
      FeatureScreenWithButtonsLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.processing_linear_layout;
      LinearLayout processingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (processingLinearLayout == null) {
        break missingId;
      }

      return new CancelVerifyAlarmFeatureScreenBinding((FrameLayout) rootView, content, processingLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
