/*
 * Binds thermostats_content_page, whose root is itself a SwipeRefreshLayout, exposing it twice
 * along with a button row and the divider under it. bind takes the root directly as
 * thermostatsContentPage, then looks up the two children by id, and throws naming the first
 * missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ThermostatsContentPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final SwipeRefreshLayout thermostatsContentPage;

  @NonNull
  public final LinearLayout internalSchedulesPageButtonLayout;

  @NonNull
  public final View internalSchedulesPageButtonBottomDivider;

  private ThermostatsContentPageBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout thermostatsContentPage, @NonNull LinearLayout internalSchedulesPageButtonLayout, @NonNull View internalSchedulesPageButtonBottomDivider) {
    this.rootView = rootView;
    this.thermostatsContentPage = thermostatsContentPage;
    this.internalSchedulesPageButtonLayout = internalSchedulesPageButtonLayout;
    this.internalSchedulesPageButtonBottomDivider = internalSchedulesPageButtonBottomDivider;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatsContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatsContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params; attaching happens below, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.thermostats_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatsContentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast precedes any id assignment, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message. id is only read after a break, by
      // which point it has been set.
      SwipeRefreshLayout thermostatsContentPage = (SwipeRefreshLayout) rootView;

      id = R.id.internal_schedules_page_button_layout;
      LinearLayout internalSchedulesPageButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalSchedulesPageButtonLayout == null) {
        break missingId;
      }

      id = R.id.internal_schedules_page_button_bottom_divider;
      // Typed as plain View, so any widget with this id satisfies the lookup.
      View internalSchedulesPageButtonBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (internalSchedulesPageButtonBottomDivider == null) {
        break missingId;
      }

      return new ThermostatsContentPageBinding((SwipeRefreshLayout) rootView, thermostatsContentPage, internalSchedulesPageButtonLayout, internalSchedulesPageButtonBottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
