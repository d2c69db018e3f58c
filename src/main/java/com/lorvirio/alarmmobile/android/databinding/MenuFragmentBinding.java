/*
 * Wraps the menu_fragment layout, a LinearLayout root holding one RecyclerView. The inflate
 * overloads build the tree and pass it to bind. bind finds the RecyclerView by
 * feature_menu_recycler_view and throws a NullPointerException naming that id when it is absent,
 * so the field is never null on a built instance.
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

/** Navigation drawer menu
 */
public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list of feature menu entries.
   */
  @NonNull
  public final RecyclerView featureMenuRecyclerView;

  private MenuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView featureMenuRecyclerView) {
    this.rootView = rootView;
    this.featureMenuRecyclerView = featureMenuRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feature_menu_recycler_view;
      RecyclerView featureMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featureMenuRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new MenuFragmentBinding((LinearLayout) rootView, featureMenuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
