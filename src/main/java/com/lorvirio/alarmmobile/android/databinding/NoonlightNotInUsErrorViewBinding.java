/*
 * Binds a small LinearLayout-rooted section holding a title text and a description text.
 * NoonlightNotInUsErrorFragmentBinding.bind calls this with the view it found under
 * not_in_us_error_view. The static bind method looks up both texts, throws with the resource name
 * of the first one missing, and otherwise wraps the root and the two texts in a new instance.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightNotInUsErrorViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the argument to bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView noonlightCardButtonDescription;

  @NonNull
  public final AlarmTextView noonlightCardButtonTitle;

  private NoonlightNotInUsErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView noonlightCardButtonDescription,
      @NonNull AlarmTextView noonlightCardButtonTitle) {
    this.rootView = rootView;
    this.noonlightCardButtonDescription = noonlightCardButtonDescription;
    this.noonlightCardButtonTitle = noonlightCardButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The description is checked before the title, so when both are missing, the message names
   * noonlight_card_button_description.
   */
  @NonNull
  public static NoonlightNotInUsErrorViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.noonlight_card_button_description;
      AlarmTextView noonlightCardButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardButtonDescription == null) {
        break missingId;
      }

      id = R.id.noonlight_card_button_title;
      AlarmTextView noonlightCardButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardButtonTitle == null) {
        break missingId;
      }

      // The cast runs only after both texts are found; a root of another type then fails with
      // ClassCastException instead of the missing-view message.
      return new NoonlightNotInUsErrorViewBinding((LinearLayout) rootView,
          noonlightCardButtonDescription, noonlightCardButtonTitle);
    }
    // When called from the outer fragment binding, this exception passes through that bind
    // unchanged, so the reported id is the inner one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
