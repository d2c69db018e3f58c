/*
 * Binds a practice screen: a ConstraintLayout root with an included toolbar exposed as its own
 * binding, two ConstraintLayout Group helpers, two AlarmTextViews and a custom panic button view.
 * bind resolves them in a fixed order and returns a binding only when every one is present; the
 * first missing id ends the block and is reported in a NullPointerException. Both inflate
 * overloads lead into bind, so callers that inflate and callers that bind an already inflated root
 * get the same checks.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightPanicButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightSetupLetsPracticeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  @NonNull
  public final Group activeStateGroup;

  @NonNull
  public final AlarmTextView noonlightHoldText;

  @NonNull
  public final NoonlightPanicButton noonlightPanicButton;

  @NonNull
  public final AlarmTextView noonlightReleaseText;

  @NonNull
  public final Group readyStateGroup;

  private NoonlightSetupLetsPracticeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull NoonlightSetupToolbarBinding toolbar, @NonNull Group activeStateGroup, @NonNull AlarmTextView noonlightHoldText, @NonNull NoonlightPanicButton noonlightPanicButton, @NonNull AlarmTextView noonlightReleaseText, @NonNull Group readyStateGroup) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.activeStateGroup = activeStateGroup;
    this.noonlightHoldText = noonlightHoldText;
    this.noonlightPanicButton = noonlightPanicButton;
    this.noonlightReleaseText = noonlightReleaseText;
    this.readyStateGroup = readyStateGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupLetsPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightSetupLetsPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the ConstraintLayout that bind casts; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.noonlight_setup_lets_practice_fragment, parent, false);
    // attachToParent true relies on parent being non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightSetupLetsPracticeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is bound right after it is found. A toolbar missing its back or close button
      // throws from the toolbar binding, naming that button, before any of the remaining ids here
      // are checked.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      NoonlightSetupToolbarBinding toolbar = NoonlightSetupToolbarBinding.bind(toolbarView);

      // Groups are looked up like any other view; a Group is a ConstraintHelper view placed in
      // this layout, so the search returns it when present.
      id = R.id.active_state_group;
      Group activeStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (activeStateGroup == null) {
        break missingId;
      }

      id = R.id.noonlight_hold_text;
      AlarmTextView noonlightHoldText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightHoldText == null) {
        break missingId;
      }

      // findChildViewById has a generic return type, so the cast to the custom button type happens
      // at this assignment. A view of another type under this id would fail with
      // ClassCastException.
      id = R.id.noonlight_panic_button;
      NoonlightPanicButton noonlightPanicButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightPanicButton == null) {
        break missingId;
      }

      id = R.id.noonlight_release_text;
      AlarmTextView noonlightReleaseText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightReleaseText == null) {
        break missingId;
      }

      id = R.id.ready_state_group;
      Group readyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (readyStateGroup == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs a ConstraintLayout root.
      return new NoonlightSetupLetsPracticeFragmentBinding((ConstraintLayout) rootView, toolbar, activeStateGroup, noonlightHoldText, noonlightPanicButton, noonlightReleaseText, readyStateGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
