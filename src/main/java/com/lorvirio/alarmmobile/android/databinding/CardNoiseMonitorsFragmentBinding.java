/*
 * Binds the card_noise_monitors_fragment layout: a LinearLayout root holding one RecyclerView.
 * Either inflate method inflates the layout and hands the root to bind. bind finds the
 * RecyclerView by ID and wraps it with the root. The binding only locates the list; adapters and
 * layout managers are not set here. A missing list makes bind throw a NullPointerException with
 * the view's resource name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the views of the card_noise_monitors_fragment layout.
 */
public final class CardNoiseMonitorsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must exist under the root with the ID noise_sensors_recycler_view; bind will not build the
   * binding without it.
   */
  @NonNull
  public final RecyclerView noiseSensorsRecyclerView;

  private CardNoiseMonitorsFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView noiseSensorsRecyclerView) {
    this.rootView = rootView;
    this.noiseSensorsRecyclerView = noiseSensorsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNoiseMonitorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNoiseMonitorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root, then added to parent only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.card_noise_monitors_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNoiseMonitorsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is kept in id so the throw after the block can name it.
      id = R.id.noise_sensors_recycler_view;
      // The found view is cast to RecyclerView by the assignment; a different view type under this
      // ID throws ClassCastException rather than the missing-view error.
      RecyclerView noiseSensorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noiseSensorsRecyclerView == null) {
        break missingId;
      }

      return new CardNoiseMonitorsFragmentBinding((LinearLayout) rootView, noiseSensorsRecyclerView);
    }
    // Runs only after the break, when the RecyclerView was not found beneath the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
