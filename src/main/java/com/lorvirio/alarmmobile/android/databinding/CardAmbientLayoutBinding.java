/*
 * Binds an ambient card laid out in a ConstraintLayout: a text view, a progress bar, an action
 * button with a spacer view, and a ViewPager2 with its TabMediatorLayout indicator. bind first
 * takes the root as ambientCard, then looks up six required children in order and throws naming
 * the first one absent. getRoot and ambientCard return the same instance. There is no inflate
 * method, so callers supply a root that is already inflated.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.TabMediatorLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardAmbientLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ambientCard;

  @NonNull
  public final AlarmTextView ambientCardText;

  @NonNull
  public final BrandedProgressBar inviteCareRecipientProgressBar;

  @NonNull
  public final ActionButton setupRecipientButton;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View setupRecipientButtonExtraSpace;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabMediatorLayout viewPagerIconsLayout;

  private CardAmbientLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ambientCard, @NonNull AlarmTextView ambientCardText,
      @NonNull BrandedProgressBar inviteCareRecipientProgressBar,
      @NonNull ActionButton setupRecipientButton, @NonNull View setupRecipientButtonExtraSpace,
      @NonNull ViewPager2 viewPager, @NonNull TabMediatorLayout viewPagerIconsLayout) {
    this.rootView = rootView;
    this.ambientCard = ambientCard;
    this.ambientCardText = ambientCardText;
    this.inviteCareRecipientProgressBar = inviteCareRecipientProgressBar;
    this.setupRecipientButton = setupRecipientButton;
    this.setupRecipientButtonExtraSpace = setupRecipientButtonExtraSpace;
    this.viewPager = viewPager;
    this.viewPagerIconsLayout = viewPagerIconsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAmbientLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root cast comes first here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup. id is still unassigned at this point, which Java
      // allows only because no break can happen before the first lookup assigns it.
      ConstraintLayout ambientCard = (ConstraintLayout) rootView;

      // Lookups run in field order; if both the text and the progress bar are missing, the message
      // names ambient_card_text.
      id = R.id.ambient_card_text;
      AlarmTextView ambientCardText = ViewBindings.findChildViewById(rootView, id);
      if (ambientCardText == null) {
        break missingId;
      }

      id = R.id.invite_care_recipient_progress_bar;
      BrandedProgressBar inviteCareRecipientProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inviteCareRecipientProgressBar == null) {
        break missingId;
      }

      id = R.id.setup_recipient_button;
      ActionButton setupRecipientButton = ViewBindings.findChildViewById(rootView, id);
      if (setupRecipientButton == null) {
        break missingId;
      }

      id = R.id.setup_recipient_button_extra_space;
      View setupRecipientButtonExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (setupRecipientButtonExtraSpace == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_icons_layout;
      TabMediatorLayout viewPagerIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIconsLayout == null) {
        break missingId;
      }

      // ambientCard and the root are the same object passed twice, once as the private root and
      // once as the public field.
      return new CardAmbientLayoutBinding((ConstraintLayout) rootView, ambientCard, ambientCardText,
          inviteCareRecipientProgressBar, setupRecipientButton, setupRecipientButtonExtraSpace,
          viewPager, viewPagerIconsLayout);
    }
    // Reached only through a break, so id is the missing view's id, turned into its qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
