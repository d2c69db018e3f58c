/*
 * Inflates or wraps the Google Home access layout and exposes its four child views as typed
 * fields. Both inflate overloads end in bind, which looks up each child by ID under the given
 * root. The object is built only when all four are found. It holds nothing but these view
 * references.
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

/**
 * Binding for the Google Home access screen: the title, the body text, the button to the Google
 * Home app and the finish button.
 */
public final class GoogleRequestAccessActivityBinding implements ViewBinding {
  /**
   * The view that getRoot returns; it is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button finish;

  @NonNull
  public final Button gotoHomeButton;

  @NonNull
  public final TextView title;

  private GoogleRequestAccessActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView body, @NonNull Button finish, @NonNull Button gotoHomeButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.finish = finish;
    this.gotoHomeButton = gotoHomeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleRequestAccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_*
    // attributes on the layout's root element are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleRequestAccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the inflated view itself
    // rather than the parent. The parent still supplies layout params, and addView attaches the
    // view only when asked.
    View root = inflater.inflate(R.layout.google_request_access_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleRequestAccessActivityBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookups, and its ID is named in the exception.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.goto_home_button;
      Button gotoHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoHomeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes only after all four lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-ID message.
      return new GoogleRequestAccessActivityBinding((LinearLayout) rootView, body, finish,
          gotoHomeButton, title);
    }
    // Example: if finish is absent, id still holds R.id.finish when the block breaks, and
    // getResourceName turns it into a name ending in :id/finish for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
