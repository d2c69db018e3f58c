/*
 * Binds a subscription screen whose root is an AlarmSwipeRefreshLayout, exposing two cards, their
 * titles, a seats label, a progress bar and a profile RecyclerView. The static bind looks up seven
 * child views by id in declaration order and throws on the first one absent. The swipe refresh
 * field is not looked up but is taken from the root itself. Only bind constructs instances, and
 * all fields are final.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Class that provides access to the UI components of the layout.
 */
@SuppressWarnings("all")
public final class NoonlightSubscriptionFragmentBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; both come from the view passed to bind.
   */
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  /**
   * Typed as plain View, so any view type carrying this id satisfies the lookup; the same holds
   * for subscriptionCard.
   */
  @NonNull
  public final View loginsCard;

  @NonNull
  public final AlarmTextView loginsTitle;

  @NonNull
  public final RecyclerView profilesList;

  @NonNull
  public final View subscriptionCard;

  @NonNull
  public final BrandedProgressBar subscriptionProgressBar;

  @NonNull
  public final AlarmTextView subscriptionSeats;

  @NonNull
  public final AlarmTextView subscriptionTitle;

  /**
   * Refers to the root view, not to a child found by id.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshLayout;

  private NoonlightSubscriptionFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull View loginsCard, @NonNull AlarmTextView loginsTitle,
      @NonNull RecyclerView profilesList, @NonNull View subscriptionCard,
      @NonNull BrandedProgressBar subscriptionProgressBar, @NonNull AlarmTextView subscriptionSeats,
      @NonNull AlarmTextView subscriptionTitle,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.loginsCard = loginsCard;
    this.loginsTitle = loginsTitle;
    this.profilesList = profilesList;
    this.subscriptionCard = subscriptionCard;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.subscriptionSeats = subscriptionSeats;
    this.subscriptionTitle = subscriptionTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSubscriptionFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the view being sought; a failed check breaks out with it still set, and the
    // code after the block names it in the exception.
    int id;
    missingId: {
      id = R.id.logins_card;
      View loginsCard = ViewBindings.findChildViewById(rootView, id);
      if (loginsCard == null) {
        break missingId;
      }

      id = R.id.logins_title;
      AlarmTextView loginsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginsTitle == null) {
        break missingId;
      }

      id = R.id.profiles_list;
      RecyclerView profilesList = ViewBindings.findChildViewById(rootView, id);
      if (profilesList == null) {
        break missingId;
      }

      id = R.id.subscription_card;
      View subscriptionCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCard == null) {
        break missingId;
      }

      id = R.id.subscription_progress_bar;
      BrandedProgressBar subscriptionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }

      id = R.id.subscription_seats;
      AlarmTextView subscriptionSeats = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSeats == null) {
        break missingId;
      }

      id = R.id.subscription_title;
      AlarmTextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by an id lookup, so no missing-id error can
      // arise for it; a root of another type throws ClassCastException here instead.
      AlarmSwipeRefreshLayout swipeRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      return new NoonlightSubscriptionFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          loginsCard, loginsTitle, profilesList, subscriptionCard, subscriptionProgressBar,
          subscriptionSeats, subscriptionTitle, swipeRefreshLayout);
    }
    // Example: with profiles_list absent, logins_card and logins_title are found first, then the
    // break leaves id at R.id.profiles_list, and the message ends in id/profiles_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
