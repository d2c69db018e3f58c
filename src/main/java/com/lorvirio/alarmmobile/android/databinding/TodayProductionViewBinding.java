/*
 * Binds the today_production_view layout, whose root is itself a TwoValueView with no child views
 * looked up, so the binding holds only that root. inflate optionally attaches the view to a
 * parent, and bind checks and casts it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.solar.ui.views.TwoValueView;

/**
 * Typed reference to the solar card's current and today's production (today_production_view); the root is the TwoValueView.
 */
public final class TodayProductionViewBinding implements ViewBinding {
  @NonNull
  private final TwoValueView rootView;

  private TodayProductionViewBinding(@NonNull TwoValueView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TwoValueView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayProductionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayProductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.today_production_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayProductionViewBinding bind(@NonNull View rootView) {
    // This null check is the only check bind makes; a null rootView throws NullPointerException
    // with the message rootView, and the cast below throws ClassCastException for any view that is
    // not a TwoValueView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TodayProductionViewBinding((TwoValueView) rootView);
  }
}
