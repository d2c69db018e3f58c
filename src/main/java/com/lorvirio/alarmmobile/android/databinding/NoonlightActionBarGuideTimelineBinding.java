/*
 * Binds a CardView holding two NoonlightActionBarTimelineGuideButton children, one under
 * guide_button and one under timeline_button. There is no inflate method, and
 * NoonlightButtonFragmentBinding.bind calls this bind on the included card it finds in its own
 * tree. bind throws NullPointerException naming the first button id it cannot find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightActionBarTimelineGuideButton;

public final class NoonlightActionBarGuideTimelineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NoonlightActionBarTimelineGuideButton guideButton;

  /**
   * Refers to the same CardView as rootView.
   */
  @NonNull
  public final CardView noonlightTimelineGuideButtons;

  @NonNull
  public final NoonlightActionBarTimelineGuideButton timelineButton;

  private NoonlightActionBarGuideTimelineBinding(@NonNull CardView rootView,
      @NonNull NoonlightActionBarTimelineGuideButton guideButton,
      @NonNull CardView noonlightTimelineGuideButtons,
      @NonNull NoonlightActionBarTimelineGuideButton timelineButton) {
    this.rootView = rootView;
    this.guideButton = guideButton;
    this.noonlightTimelineGuideButtons = noonlightTimelineGuideButtons;
    this.timelineButton = timelineButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightActionBarGuideTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_button;
      NoonlightActionBarTimelineGuideButton guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      // The card itself is this field, cast before the timeline lookup, so a root that is not a
      // CardView fails here with ClassCastException.
      CardView noonlightTimelineGuideButtons = (CardView) rootView;

      // Both buttons share one class, so only their distinct ids tell them apart.
      id = R.id.timeline_button;
      NoonlightActionBarTimelineGuideButton timelineButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineButton == null) {
        break missingId;
      }

      return new NoonlightActionBarGuideTimelineBinding((CardView) rootView, guideButton,
          noonlightTimelineGuideButtons, timelineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
