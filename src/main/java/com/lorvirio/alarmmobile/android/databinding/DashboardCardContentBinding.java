/*
 * Inflates or wraps the dashboard_card_content layout. Before returning a binding, it checks that
 * the FrameLayout root contains the card_fragment_container child. Both inflate overloads delegate
 * to bind, so a missing child raises the same exception whichever entry point is used.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the dashboard_card_content layout: the container a card's content goes into.
 */
public final class DashboardCardContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardFragmentContainer;

  /**
   * Private, so instances come only from bind after the container has been found.
   */
  private DashboardCardContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardFragmentContainer) {
    this.rootView = rootView;
    this.cardFragmentContainer = cardFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and attaching is a separate, explicit step. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dashboard_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still set to
    // R.id.card_fragment_container.
    missingId: {
      id = R.id.card_fragment_container;
      FrameLayout cardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFragmentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new DashboardCardContentBinding((FrameLayout) rootView, cardFragmentContainer);
    }
    // getResourceName converts the int id into a readable "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
