/*
 * Binds the card_business_activity_analytics_page layout: a ConstraintLayout root and nine
 * children. These are a MaterialButton, a ViewAnimator, a LinearLayout, two ImageViews and four
 * TextViews. The inflate overloads produce the view tree and delegate to bind, which resolves the
 * ids in field order. bind builds the binding when all nine are present and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorvirio.alarmmobile.android.R;

public final class CardBusinessActivityAnalyticsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton baaCardButton;

  /**
   * bind only locates this ViewAnimator; it does not choose which child is displayed.
   */
  @NonNull
  public final ViewAnimator gaugeSwitcher;

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final ImageView legendIcon;

  @NonNull
  public final TextView legendTitle;

  @NonNull
  public final TextView ruleInsight;

  @NonNull
  public final TextView ruleName;

  @NonNull
  public final TextView ruleTimestamp;

  @NonNull
  public final ImageView viewCameraButton;

  /**
   * Nine views plus the root, in field order. Four share TextView and two share ImageView, so
   * argument order alone keeps each in its own field.
   */
  private CardBusinessActivityAnalyticsPageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton baaCardButton, @NonNull ViewAnimator gaugeSwitcher, @NonNull LinearLayout legendContainer, @NonNull ImageView legendIcon, @NonNull TextView legendTitle, @NonNull TextView ruleInsight, @NonNull TextView ruleName, @NonNull TextView ruleTimestamp, @NonNull ImageView viewCameraButton) {
    this.rootView = rootView;
    this.baaCardButton = baaCardButton;
    this.gaugeSwitcher = gaugeSwitcher;
    this.legendContainer = legendContainer;
    this.legendIcon = legendIcon;
    this.legendTitle = legendTitle;
    this.ruleInsight = ruleInsight;
    this.ruleName = ruleName;
    this.ruleTimestamp = ruleTimestamp;
    this.viewCameraButton = viewCameraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBusinessActivityAnalyticsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBusinessActivityAnalyticsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This false is independent of attachToParent; attachment happens below so that the value
    // returned is the layout's own root.
    View root = inflater.inflate(R.layout.card_business_activity_analytics_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBusinessActivityAnalyticsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start here and stop at the first null. A layout missing both baa_card_button and
      // rule_name reports only baa_card_button.
      id = R.id.baa_card_button;
      MaterialButton baaCardButton = ViewBindings.findChildViewById(rootView, id);
      if (baaCardButton == null) {
        break missingId;
      }

      id = R.id.gauge_switcher;
      ViewAnimator gaugeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (gaugeSwitcher == null) {
        break missingId;
      }

      id = R.id.legend_container;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = R.id.legend_icon;
      ImageView legendIcon = ViewBindings.findChildViewById(rootView, id);
      if (legendIcon == null) {
        break missingId;
      }

      id = R.id.legend_title;
      TextView legendTitle = ViewBindings.findChildViewById(rootView, id);
      if (legendTitle == null) {
        break missingId;
      }

      id = R.id.rule_insight;
      TextView ruleInsight = ViewBindings.findChildViewById(rootView, id);
      if (ruleInsight == null) {
        break missingId;
      }

      id = R.id.rule_name;
      TextView ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.rule_timestamp;
      TextView ruleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ruleTimestamp == null) {
        break missingId;
      }

      id = R.id.view_camera_button;
      ImageView viewCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCameraButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; reaching this line means all nine lookups
      // returned non-null views.
      return new CardBusinessActivityAnalyticsPageBinding((ConstraintLayout) rootView, baaCardButton, gaugeSwitcher, legendContainer, legendIcon, legendTitle, ruleInsight, ruleName, ruleTimestamp, viewCameraButton);
    }
    // getResourceName converts the int id into the resource's full name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
