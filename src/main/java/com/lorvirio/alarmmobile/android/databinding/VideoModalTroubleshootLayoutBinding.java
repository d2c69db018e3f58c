/*
 * Binds the troubleshoot overlay of the video modal: bind looks up two buttons, two guidelines, a
 * background view, an info text, a group and a seek time text in a fixed order. The first absent
 * view stops binding with a NullPointerException carrying that id's resource name. Only bind is
 * provided, so the caller supplies an already built view tree. The root is stored as a plain View
 * and returned unchanged from getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoModalTroubleshootLayoutBinding implements ViewBinding {
  /**
   * Kept as the View given to bind, with no cast, so the root can be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlarmButton btnTroubleshoot;

  @NonNull
  public final AlarmButton btnTroubleshootRetry;

  /**
   * A ConstraintLayout Guideline; it draws nothing and only gives other views a line to constrain
   * against, yet bind still requires it.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final View troubleshootBackground;

  @NonNull
  public final AlarmTextView troubleshootInfo;

  /**
   * A ConstraintLayout Group, so its visibility applies to all troubleshoot views it references at
   * once.
   */
  @NonNull
  public final Group troubleshootLayoutElements;

  @NonNull
  public final AlarmTextView txtScrubberSeekTimeTroubleshoot;

  /**
   * Private; only bind calls it, after all eight lookups have returned views.
   */
  private VideoModalTroubleshootLayoutBinding(@NonNull View rootView,
      @NonNull AlarmButton btnTroubleshoot, @NonNull AlarmButton btnTroubleshootRetry,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull View troubleshootBackground, @NonNull AlarmTextView troubleshootInfo,
      @NonNull Group troubleshootLayoutElements, @NonNull AlarmTextView txtScrubberSeekTimeTroubleshoot) {
    this.rootView = rootView;
    this.btnTroubleshoot = btnTroubleshoot;
    this.btnTroubleshootRetry = btnTroubleshootRetry;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.troubleshootBackground = troubleshootBackground;
    this.troubleshootInfo = troubleshootInfo;
    this.troubleshootLayoutElements = troubleshootLayoutElements;
    this.txtScrubberSeekTimeTroubleshoot = txtScrubberSeekTimeTroubleshoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup is required; if a view is absent the block is left with id set to that view's id.
   */
  @NonNull
  public static VideoModalTroubleshootLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_troubleshoot;
      AlarmButton btnTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (btnTroubleshoot == null) {
        break missingId;
      }

      id = R.id.btn_troubleshoot_retry;
      AlarmButton btnTroubleshootRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnTroubleshootRetry == null) {
        break missingId;
      }

      // The guidelines are checked like the visible views, so a layout without them fails here
      // even though nothing visible is missing.
      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.troubleshoot_background;
      View troubleshootBackground = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootBackground == null) {
        break missingId;
      }

      id = R.id.troubleshoot_info;
      AlarmTextView troubleshootInfo = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootInfo == null) {
        break missingId;
      }

      id = R.id.troubleshoot_layout_elements;
      Group troubleshootLayoutElements = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootLayoutElements == null) {
        break missingId;
      }

      id = R.id.txt_scrubber_seek_time_troubleshoot;
      AlarmTextView txtScrubberSeekTimeTroubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (txtScrubberSeekTimeTroubleshoot == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the @NonNull fields hold real views.
      return new VideoModalTroubleshootLayoutBinding(rootView, btnTroubleshoot, btnTroubleshootRetry,
          guidelineLeft, guidelineRight, troubleshootBackground, troubleshootInfo,
          troubleshootLayoutElements, txtScrubberSeekTimeTroubleshoot);
    }
    // id names the lookup that failed; getResourceName turns it into the package, type and entry
    // text that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
