/*
 * Gives typed access to the retry button and the two error text views of
 * wifi_configuration_error_layout. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up the three required views in order and either builds the binding or throws,
 * naming the first view that is missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binds wifi_configuration_error_layout.xml.
 */
public final class WifiConfigurationErrorLayoutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton btnRetry;

  @NonNull
  public final TextView errorPrimaryText;

  @NonNull
  public final TextView errorSecondaryText;

  private WifiConfigurationErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull AlarmButton btnRetry, @NonNull TextView errorPrimaryText, @NonNull TextView errorSecondaryText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorPrimaryText = errorPrimaryText;
    this.errorSecondaryText = errorSecondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiConfigurationErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiConfigurationErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent, while the
    // parent still supplies layout parameters. The root is then attached by hand only when asked.
    View root = inflater.inflate(R.layout.wifi_configuration_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiConfigurationErrorLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_retry;
      AlarmButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      // If btn_retry is absent, the block exits before the other two views are searched. The
      // exception then names btn_retry even when the text views are missing too.
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_primary_text;
      TextView errorPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (errorPrimaryText == null) {
        break missingId;
      }

      id = R.id.error_secondary_text;
      TextView errorSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (errorSecondaryText == null) {
        break missingId;
      }

      return new WifiConfigurationErrorLayoutBinding((LinearLayout) rootView, btnRetry, errorPrimaryText, errorSecondaryText);
    }
    // Runs only after a break, when id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
