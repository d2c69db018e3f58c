/*
 * Inflates or wraps the cs_save_contact_layout layout and exposes its LinearLayout root with two
 * text views and a button as final fields. Both inflate overloads funnel into bind, which finds
 * each required child before building the binding. A layout lacking any of the three ids causes a
 * NullPointerException that names the first id missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CsSaveContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monitoringStationName;

  @NonNull
  public final Button saveContactButton;

  @NonNull
  public final TextView saveContactHelpText;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that none of the
   * arguments is null.
   */
  private CsSaveContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView monitoringStationName, @NonNull Button saveContactButton,
      @NonNull TextView saveContactHelpText) {
    this.rootView = rootView;
    this.monitoringStationName = monitoringStationName;
    this.saveContactButton = saveContactButton;
    this.saveContactHelpText = saveContactHelpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsSaveContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to resolve
    // against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsSaveContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens by the explicit addView, so bind
    // always receives the inflated root. If attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cs_save_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsSaveContactLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order monitoring_station_name, save_contact_button,
    // save_contact_help_text, and the first one that fails is reported. If both the button and the
    // help text are absent, only R.id.save_contact_button appears in the message.
    missingId: {
      id = R.id.monitoring_station_name;
      TextView monitoringStationName = ViewBindings.findChildViewById(rootView, id);
      if (monitoringStationName == null) {
        break missingId;
      }

      id = R.id.save_contact_button;
      Button saveContactButton = ViewBindings.findChildViewById(rootView, id);
      if (saveContactButton == null) {
        break missingId;
      }

      id = R.id.save_contact_help_text;
      TextView saveContactHelpText = ViewBindings.findChildViewById(rootView, id);
      if (saveContactHelpText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CsSaveContactLayoutBinding((LinearLayout) rootView, monitoringStationName,
          saveContactButton, saveContactHelpText);
    }
    // Resolves the failing int id to its "package:type/entry" resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
