/*
 * Binds a ScrollView-rooted screen that shows an info title, an info text and a
 * NoonlightPanicButton, laid out against a horizontal Guideline. The static bind method looks up
 * four children by id and stops at the first one missing, throwing with its resource name. It then
 * reuses the root itself as the scroll view field. After construction, noonlightScrollView and
 * getRoot return the same object.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightPanicButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightHowToUseButtonFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final NoonlightPanicButton noonlightPanicButton;

  /**
   * Same object as rootView, not a separate child; it is public here, whereas rootView is only
   * reachable through getRoot.
   */
  @NonNull
  public final ScrollView noonlightScrollView;

  private NoonlightHowToUseButtonFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Guideline horizontalGuideline, @NonNull AlarmTextView noonlightInfoText,
      @NonNull AlarmTextView noonlightInfoTitle,
      @NonNull NoonlightPanicButton noonlightPanicButton,
      @NonNull ScrollView noonlightScrollView) {
    this.rootView = rootView;
    this.horizontalGuideline = horizontalGuideline;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.noonlightPanicButton = noonlightPanicButton;
    this.noonlightScrollView = noonlightScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only four ids are searched; the scroll view is taken from the argument, so a root that is not
   * a ScrollView fails with ClassCastException once all four children are found.
   */
  @NonNull
  public static NoonlightHowToUseButtonFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      // A Guideline is a ConstraintLayout helper view and is found like any other child, so it
      // must still carry this id in the layout.
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.noonlight_info_text;
      AlarmTextView noonlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText == null) {
        break missingId;
      }

      id = R.id.noonlight_info_title;
      AlarmTextView noonlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoTitle == null) {
        break missingId;
      }

      id = R.id.noonlight_panic_button;
      NoonlightPanicButton noonlightPanicButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightPanicButton == null) {
        break missingId;
      }

      // No lookup happens for the scroll view, so it can never be the id named in the missing-view
      // message.
      ScrollView noonlightScrollView = (ScrollView) rootView;

      return new NoonlightHowToUseButtonFragmentBinding((ScrollView) rootView, horizontalGuideline,
          noonlightInfoText, noonlightInfoTitle, noonlightPanicButton, noonlightScrollView);
    }
    // The id here is one of the four searched ones, e.g. R.id.noonlight_panic_button when only the
    // panic button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
