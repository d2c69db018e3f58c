/*
 * Wraps an inflated base_action_sheet layout and gives typed access to its title, close button and
 * powered-by icon. It also holds the nested main-content binding. The inflate overloads inflate
 * the sheet unattached, add it to the parent only on request, and call bind. bind resolves the
 * title and the close button, then binds the main-content view through
 * ActionSheetMainContentBinding.bind, then finds the icon. The binding is built only after every
 * step succeeds, and nothing here catches what the nested bind throws.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of an action sheet: its title, the main content (a nested binding), the
 * powered-by icon and the close button. All fields are non-null once built.
 */
public final class BaseActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionSheetTitle;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Holds the binding built from the main_content view, not the view itself.
   */
  @NonNull
  public final ActionSheetMainContentBinding mainContent;

  @NonNull
  public final ImageView poweredByIcon;

  private BaseActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionSheetTitle, @NonNull ImageButton closeButton,
      @NonNull ActionSheetMainContentBinding mainContent, @NonNull ImageView poweredByIcon) {
    this.rootView = rootView;
    this.actionSheetTitle = actionSheetTitle;
    this.closeButton = closeButton;
    this.mainContent = mainContent;
    this.poweredByIcon = poweredByIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the sheet's own root for bind to cast; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActionSheetBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_sheet_title;
      TextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The main content is a nested layout; its own views are checked by its binding.
      id = R.id.main_content;
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // Runs before the powered-by icon lookup. Anything thrown by the nested bind leaves this
      // method before the icon is checked.
      ActionSheetMainContentBinding binding_mainContent = ActionSheetMainContentBinding.bind(mainContent);

      id = R.id.powered_by_icon;
      ImageView poweredByIcon = ViewBindings.findChildViewById(rootView, id);
      if (poweredByIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child and the nested binding exist.
      return new BaseActionSheetBinding((ConstraintLayout) rootView, actionSheetTitle, closeButton,
          binding_mainContent, poweredByIcon);
    }
    // For example, if the title is present and the close button is missing, the message names
    // close_button, and the main content is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
