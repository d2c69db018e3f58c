/*
 * Binds a setup screen whose LinearLayout root includes two sub-layouts, a toolbar and an alarm
 * PIN editor. Each is exposed as its own binding rather than as a bare view. bind finds each
 * included root by id and passes it to that type's bind, so failures can come from this layout or
 * from inside the included ones.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class NoonlightSetupCreateAlarmPinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  @NonNull
  public final NoonlightEditAlarmPinViewBinding editAlarmPinView;

  private NoonlightSetupCreateAlarmPinFragmentBinding(@NonNull LinearLayout rootView, @NonNull NoonlightSetupToolbarBinding toolbar, @NonNull NoonlightEditAlarmPinViewBinding editAlarmPinView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.editAlarmPinView = editAlarmPinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupCreateAlarmPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightSetupCreateAlarmPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as this layout's LinearLayout; attaching by hand follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.noonlight_setup_create_alarm_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightSetupCreateAlarmPinFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar's include root is found as a plain View and handed to the toolbar binding.
      // That binding's bind throws for a missing back or close button before the PIN view is even
      // looked up.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      NoonlightSetupToolbarBinding toolbar = NoonlightSetupToolbarBinding.bind(toolbarView);

      id = R.id.edit_alarm_pin_view;
      // The PIN editor is bound the same way; whatever its bind checks is defined in that binding
      // type.
      View editAlarmPinViewView = ViewBindings.findChildViewById(rootView, id);
      if (editAlarmPinViewView == null) {
        break missingId;
      }
      NoonlightEditAlarmPinViewBinding editAlarmPinView = NoonlightEditAlarmPinViewBinding.bind(editAlarmPinViewView);

      // The cast requires a LinearLayout root.
      return new NoonlightSetupCreateAlarmPinFragmentBinding((LinearLayout) rootView, toolbar, editAlarmPinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
