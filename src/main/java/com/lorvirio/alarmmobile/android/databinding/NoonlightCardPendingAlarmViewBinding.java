/*
 * Wraps the pending-alarm card in a holder whose LinearLayout root shows a text view and a refresh
 * ActionButton. inflate creates the tree from noonlight_card_pending_alarm_view. bind then
 * resolves the two children by id, so callers get them as typed fields instead of casting
 * findViewById results themselves.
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
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightCardPendingAlarmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noonlightCard;

  @NonNull
  public final AlarmTextView noonlightCardText;

  @NonNull
  public final ActionButton refreshButton;

  private NoonlightCardPendingAlarmViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noonlightCard, @NonNull AlarmTextView noonlightCardText,
      @NonNull ActionButton refreshButton) {
    this.rootView = rootView;
    this.noonlightCard = noonlightCard;
    this.noonlightCardText = noonlightCardText;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardPendingAlarmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, through addView. A true flag with a null
    // parent fails there, while a false flag leaves attaching the root to the caller.
    View root = inflater.inflate(R.layout.noonlight_card_pending_alarm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardPendingAlarmViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // rootView is never searched by findChildViewById, so it becomes noonlightCard directly.
      // This cast runs before any lookup, so a wrong root type fails with ClassCastException ahead
      // of any missing-id error.
      LinearLayout noonlightCard = (LinearLayout) rootView;

      id = R.id.noonlight_card_text;
      AlarmTextView noonlightCardText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardText == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ActionButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new NoonlightCardPendingAlarmViewBinding((LinearLayout) rootView, noonlightCard,
          noonlightCardText, refreshButton);
    }
    // This line is reached only through a break, so id is always the last id assigned. For
    // example, if only the refresh button is missing, the message ends in "id/refresh_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
