/*
 * Binds shortcuts_fragment, a LinearLayout root holding a TextView and a nested LinearLayout,
 * exposed as shortcutsEmptyText and shortcutsList. inflate creates the tree and calls bind. bind
 * finds both ids under the root and builds the binding, or throws an error naming the first one
 * missing.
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

public final class ShortcutsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shortcutsEmptyText;

  /**
   * A plain LinearLayout rather than an adapter-backed list; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout shortcutsList;

  private ShortcutsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView shortcutsEmptyText, @NonNull LinearLayout shortcutsList) {
    this.rootView = rootView;
    this.shortcutsEmptyText = shortcutsEmptyText;
    this.shortcutsList = shortcutsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params. The root is added to it below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.shortcuts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // shortcuts_empty_text is checked first, so if neither view exists the message names it.
      id = R.id.shortcuts_empty_text;
      TextView shortcutsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsEmptyText == null) {
        break missingId;
      }

      id = R.id.shortcuts_list;
      LinearLayout shortcutsList = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsList == null) {
        break missingId;
      }

      // Reached only once both lookups succeed, so neither public field is ever null.
      return new ShortcutsFragmentBinding((LinearLayout) rootView, shortcutsEmptyText, shortcutsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
