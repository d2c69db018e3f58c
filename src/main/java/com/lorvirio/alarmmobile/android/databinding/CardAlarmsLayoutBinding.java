/*
 * Binds the card_alarms_layout layout: the root LinearLayout and a second LinearLayout with id
 * card_alarms_root found beneath it. bind fails with a NullPointerException naming that id when it
 * is absent.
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

public final class CardAlarmsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from rootView: findChildViewById searches the root's descendants, not the root
   * itself, so this is an inner container even though its id ends in root.
   */
  @NonNull
  public final LinearLayout cardAlarmsRoot;

  private CardAlarmsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardAlarmsRoot) {
    this.rootView = rootView;
    this.cardAlarmsRoot = cardAlarmsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAlarmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlarmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_alarms_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlarmsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_alarms_root;
      LinearLayout cardAlarmsRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardAlarmsRoot == null) {
        break missingId;
      }

      return new CardAlarmsLayoutBinding((LinearLayout) rootView, cardAlarmsRoot);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
