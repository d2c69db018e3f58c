/*
 * Binds the card_alarm_item layout, exposing its LinearLayout root, an ImageView and a TextView.
 * Callers either inflate, which creates the view tree and binds it, or bind an existing tree. Both
 * routes yield only fully resolved bindings, because bind throws when a required child is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class CardAlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardText;

  /**
   * Private so that bind, which has already checked every view for null, is the sole source of
   * instances.
   */
  private CardAlarmItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardIcon, @NonNull TextView cardText) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardText = cardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlarmItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_icon;
      // findChildViewById infers ImageView from the assignment. A view with this id but of another
      // type fails with a ClassCastException rather than returning null.
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      return new CardAlarmItemBinding((LinearLayout) rootView, cardIcon, cardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
