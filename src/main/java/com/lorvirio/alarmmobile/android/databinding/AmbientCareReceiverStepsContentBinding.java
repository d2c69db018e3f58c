/*
 * Wraps the steps section: a LinearLayout root holding a progress view, a summary icon and a
 * summary text. Besides standalone use, the receiver card binds its steps_content include through
 * this class's bind. Any view missing here therefore also stops that card's binding. bind resolves
 * the three children in order and throws naming the first one absent.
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
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientProgressBarView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_receiver_steps_content layout file.
 */
public final class AmbientCareReceiverStepsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmbientProgressBarView stepsView;

  @NonNull
  public final ImageView stepsSummaryIcon;

  @NonNull
  public final AlarmTextView stepsSummary;

  private AmbientCareReceiverStepsContentBinding(@NonNull LinearLayout rootView, @NonNull AmbientProgressBarView stepsView, @NonNull ImageView stepsSummaryIcon, @NonNull AlarmTextView stepsSummary) {
    this.rootView = rootView;
    this.stepsView = stepsView;
    this.stepsSummaryIcon = stepsSummaryIcon;
    this.stepsSummary = stepsSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root passed to bind; when bound from the receiver card, this is the view
    // found under steps_content.
    return rootView;
  }

  @NonNull
  public static AmbientCareReceiverStepsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareReceiverStepsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the section root, which bind then uses as the search
    // root.
    View root = inflater.inflate(R.layout.ambient_care_receiver_steps_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareReceiverStepsContentBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Lookups run progress view, then icon, then summary. A section with only stepsView present
    // fails at steps_summary_icon, and steps_summary is never checked.
    missingId: {
      AmbientProgressBarView stepsView = ViewBindings.findChildViewById(rootView, R.id.steps_view);
      if (stepsView == null) {
        nullViewId = R.id.steps_view;
        break missingId;
      }

      ImageView stepsSummaryIcon = ViewBindings.findChildViewById(rootView, R.id.steps_summary_icon);
      if (stepsSummaryIcon == null) {
        nullViewId = R.id.steps_summary_icon;
        break missingId;
      }

      AlarmTextView stepsSummary = ViewBindings.findChildViewById(rootView, R.id.steps_summary);
      if (stepsSummary == null) {
        nullViewId = R.id.steps_summary;
        break missingId;
      }

      // The root must be a LinearLayout, so in the receiver card the steps_content include must
      // have a LinearLayout at its root for this cast to succeed.
      return new AmbientCareReceiverStepsContentBinding((LinearLayout) rootView, stepsView, stepsSummaryIcon, stepsSummary);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
