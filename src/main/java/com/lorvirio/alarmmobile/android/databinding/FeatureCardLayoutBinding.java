/*
 * Inflates and binds a card layout rooted in a MaterialCardView, exposing its title, progress bar
 * and three containers as typed fields. inflate builds the view tree, optionally adds it to the
 * parent, and hands the root to bind; bind looks each child up in order, throws a
 * NullPointerException naming the first missing resource, and otherwise stores the views through
 * the private constructor. Callers that already have the view tree can call bind directly.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.IndeterminateProgressBarView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.card.MaterialCardView;

public final class FeatureCardLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout featureCardContentsContainer;

  @NonNull
  public final LinearLayout featureCardHeaderGlyphsContainer;

  @NonNull
  public final FrameLayout featureCardOverlayContainer;

  @NonNull
  public final IndeterminateProgressBarView featureCardProgressBar;

  @NonNull
  public final AlarmTextView featureCardTitle;

  private FeatureCardLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout featureCardContentsContainer,
      @NonNull LinearLayout featureCardHeaderGlyphsContainer,
      @NonNull FrameLayout featureCardOverlayContainer,
      @NonNull IndeterminateProgressBarView featureCardProgressBar,
      @NonNull AlarmTextView featureCardTitle) {
    this.rootView = rootView;
    this.featureCardContentsContainer = featureCardContentsContainer;
    this.featureCardHeaderGlyphsContainer = featureCardHeaderGlyphsContainer;
    this.featureCardOverlayContainer = featureCardOverlayContainer;
    this.featureCardProgressBar = featureCardProgressBar;
    this.featureCardTitle = featureCardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater so the card root gets layout parameters suited to that
   * parent's type, whether or not it is attached.
   */
  @NonNull
  public static FeatureCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false: with true, LayoutInflater would return parent instead of the
    // card root, and bind would then try to cast the parent to MaterialCardView.
    View root = inflater.inflate(R.layout.feature_card_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the new card stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.feature_card_contents_container;
      LinearLayout featureCardContentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureCardContentsContainer == null) {
        break missingId;
      }

      id = R.id.feature_card_header_glyphs_container;
      LinearLayout featureCardHeaderGlyphsContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureCardHeaderGlyphsContainer == null) {
        break missingId;
      }

      id = R.id.feature_card_overlay_container;
      FrameLayout featureCardOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureCardOverlayContainer == null) {
        break missingId;
      }

      id = R.id.feature_card_progress_bar;
      IndeterminateProgressBarView featureCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (featureCardProgressBar == null) {
        break missingId;
      }

      id = R.id.feature_card_title;
      AlarmTextView featureCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureCardTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the MaterialCardView cast then fails with
      // ClassCastException if the layout root is another type.
      return new FeatureCardLayoutBinding((MaterialCardView) rootView, featureCardContentsContainer,
          featureCardHeaderGlyphsContainer, featureCardOverlayContainer, featureCardProgressBar,
          featureCardTitle);
    }
    // Resolves the ID left in id, for example the one set for feature_card_title when only the
    // title is missing, into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
