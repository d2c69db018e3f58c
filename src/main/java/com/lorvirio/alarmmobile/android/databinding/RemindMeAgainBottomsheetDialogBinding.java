/*
 * Binds remind_me_again_bottomsheet_dialog, holding a RecyclerView of distance options and a
 * cancel AlarmButton. The inflate overloads create the tree and call bind. bind finds the two
 * views by ID, list first, and returns an instance or throws naming the absent one. Unlike the
 * usual pattern, the ID for the message is recorded only when a lookup fails, not before each
 * lookup.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * A view binding for the remind_me_again_bottomsheet_dialog layout file.
 */
public final class RemindMeAgainBottomsheetDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held without an adapter or layout manager; whoever uses this binding must set those for any
   * options to appear.
   */
  @NonNull
  public final RecyclerView distanceOptionsRecyclerView;

  @NonNull
  public final AlarmButton cancelButton;

  private RemindMeAgainBottomsheetDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView distanceOptionsRecyclerView, @NonNull AlarmButton cancelButton) {
    this.rootView = rootView;
    this.distanceOptionsRecyclerView = distanceOptionsRecyclerView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindMeAgainBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller gets a detached tree to add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindMeAgainBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; with attachToRoot false, root is the layout's own
    // view, which bind requires.
    View root = inflater.inflate(R.layout.remind_me_again_bottomsheet_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindMeAgainBottomsheetDialogBinding bind(@NonNull View rootView) {
    // Assigned only on a failing path, right before each break, so Java's definite-assignment rule
    // accepts its use after the block; the success path returns before reaching that use.
    int nullViewId;
    missingId: {
      RecyclerView distanceOptionsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.distance_options_recycler_view);
      if (distanceOptionsRecyclerView == null) {
        nullViewId = R.id.distance_options_recycler_view;
        break missingId;
      }

      AlarmButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        nullViewId = R.id.cancel_button;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new RemindMeAgainBottomsheetDialogBinding((LinearLayout) rootView, distanceOptionsRecyclerView, cancelButton);
    }
    // Suppose the list is found but the cancel button is not: nullViewId is R.id.cancel_button,
    // and the message ends with its full name, such as
    // com.lorvirio.alarmmobile.android:id/cancel_button.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
