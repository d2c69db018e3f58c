/*
 * Wraps the not-in-US-state card in a holder: a LinearLayout root holding a divider and an
 * included permission error layout. inflate creates the tree from its layout and passes the root
 * to bind. bind resolves the divider, then finds the included view and delegates to
 * NoonlightCardPermissionErrorViewBinding.bind, so the nested children are exposed as a typed
 * child holder instead of as loose views.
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


public final class NoonlightCardNotInUsStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View noPermissionDivider;

  @NonNull
  public final NoonlightCardPermissionErrorViewBinding permissionErrorView;

  private NoonlightCardNotInUsStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull View noPermissionDivider,
      @NonNull NoonlightCardPermissionErrorViewBinding permissionErrorView) {
    this.rootView = rootView;
    this.noPermissionDivider = noPermissionDivider;
    this.permissionErrorView = permissionErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardNotInUsStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.noonlight_card_not_in_us_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardNotInUsStateViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // The nested permission error layout also requires a view with this same id. Which of the
      // two matching views this lookup returns therefore depends on the order of the children in
      // the tree.
      id = R.id.no_permission_divider;
      View noPermissionDivider = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionDivider == null) {
        break missingId;
      }

      id = R.id.permission_error_view;
      // The included layout is fetched as a plain View because its own children are bound
      // separately below. That nested bind raises its own NullPointerException naming whichever of
      // its four children is absent.
      View permissionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (permissionErrorView == null) {
        break missingId;
      }
      NoonlightCardPermissionErrorViewBinding binding_permissionErrorView = NoonlightCardPermissionErrorViewBinding.bind(permissionErrorView);

      // The root cast happens only after both lookups and the nested bind succeed, so a wrong root
      // type surfaces last, as ClassCastException.
      return new NoonlightCardNotInUsStateViewBinding((LinearLayout) rootView, noPermissionDivider,
          binding_permissionErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
