/*
 * Wraps an already-inflated view tree whose root is an AlarmSwipeRefreshLayout, exposing a text
 * view, a recycler view, a view switcher and the root itself as typed fields. There is only bind
 * and no inflate, so the caller inflates the layout and passes its root. bind checks the required
 * children in order and throws with the resource name of the first one that is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoiseMonitorsFragmentBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final AlarmTextView noMonitorsFoundText;

  @NonNull
  public final RecyclerView noiseMonitorsRecyclerView;

  /**
   * The same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout noiseSwipeRefreshLayout;

  @NonNull
  public final ViewSwitcher noiseViewSwitcher;

  private NoiseMonitorsFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull AlarmTextView noMonitorsFoundText, @NonNull RecyclerView noiseMonitorsRecyclerView,
      @NonNull AlarmSwipeRefreshLayout noiseSwipeRefreshLayout,
      @NonNull ViewSwitcher noiseViewSwitcher) {
    this.rootView = rootView;
    this.noMonitorsFoundText = noMonitorsFoundText;
    this.noiseMonitorsRecyclerView = noiseMonitorsRecyclerView;
    this.noiseSwipeRefreshLayout = noiseSwipeRefreshLayout;
    this.noiseViewSwitcher = noiseViewSwitcher;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run text, then recycler view, then switcher. When several are absent, only the first
   * in this order is reported.
   */
  @NonNull
  public static NoiseMonitorsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_monitors_found_text;
      AlarmTextView noMonitorsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noMonitorsFoundText == null) {
        break missingId;
      }

      id = R.id.noise_monitors_recycler_view;
      RecyclerView noiseMonitorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noiseMonitorsRecyclerView == null) {
        break missingId;
      }

      // The root itself is used here, so there is no lookup and no null check. A root of any other
      // type fails with ClassCastException at this line.
      AlarmSwipeRefreshLayout noiseSwipeRefreshLayout = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.noise_view_switcher;
      ViewSwitcher noiseViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (noiseViewSwitcher == null) {
        break missingId;
      }

      return new NoiseMonitorsFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          noMonitorsFoundText, noiseMonitorsRecyclerView, noiseSwipeRefreshLayout,
          noiseViewSwitcher);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
