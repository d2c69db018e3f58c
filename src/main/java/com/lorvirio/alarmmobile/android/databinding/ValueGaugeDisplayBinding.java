/*
 * Inflates or wraps the value_gauge_display layout and exposes the gauge, its icon and its two
 * text views as typed fields. Both inflate overloads delegate to bind, which looks up gauge_graph,
 * gauge_icon, gauge_subtitle and gauge_title in that order. It either returns a fully populated
 * binding or throws at the first id that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.gauge.GaugeView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for the value_gauge_display layout: the gauge, its icon, title and subtitle. All four are
 * required, and the root must be a ConstraintLayout.
 */
public final class ValueGaugeDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GaugeView, so a view with id gauge_graph of any other class throws ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final GaugeView gaugeGraph;

  @NonNull
  public final ImageView gaugeIcon;

  /**
   * The subtitle and title use AlarmTextView, so plain TextViews with these ids would fail the
   * assignment in the same way.
   */
  @NonNull
  public final AlarmTextView gaugeSubtitle;

  @NonNull
  public final AlarmTextView gaugeTitle;

  private ValueGaugeDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull GaugeView gaugeGraph,
      @NonNull ImageView gaugeIcon, @NonNull AlarmTextView gaugeSubtitle,
      @NonNull AlarmTextView gaugeTitle) {
    this.rootView = rootView;
    this.gaugeGraph = gaugeGraph;
    this.gaugeIcon = gaugeIcon;
    this.gaugeSubtitle = gaugeSubtitle;
    this.gaugeTitle = gaugeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueGaugeDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root keeps no parent layout parameters and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueGaugeDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the inflated root itself; attaching happens next and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.value_gauge_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueGaugeDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if only gauge_title is absent, three lookups pass, the fourth returns null, and the
    // break lands on the throw with id equal to R.id.gauge_title.
    missingId: {
      id = R.id.gauge_graph;
      GaugeView gaugeGraph = ViewBindings.findChildViewById(rootView, id);
      if (gaugeGraph == null) {
        break missingId;
      }

      id = R.id.gauge_icon;
      ImageView gaugeIcon = ViewBindings.findChildViewById(rootView, id);
      if (gaugeIcon == null) {
        break missingId;
      }

      id = R.id.gauge_subtitle;
      AlarmTextView gaugeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (gaugeSubtitle == null) {
        break missingId;
      }

      id = R.id.gauge_title;
      AlarmTextView gaugeTitle = ViewBindings.findChildViewById(rootView, id);
      if (gaugeTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ValueGaugeDisplayBinding((ConstraintLayout) rootView, gaugeGraph, gaugeIcon,
          gaugeSubtitle, gaugeTitle);
    }
    // Throws rather than returning null, so the @NonNull result of bind holds on every path that
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
