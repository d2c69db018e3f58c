/*
 * Wraps the menu_item_trouble_conditions layout, a FrameLayout root with a TextView number_text
 * and an ImageView trouble_image. The inflate overloads inflate and delegate to bind. bind checks
 * number_text first and trouble_image second, throwing a NullPointerException with the resource
 * name of the first one absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binds menu_item_trouble_conditions.xml.
 */
public final class MenuItemTroubleConditionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Exposed directly; bind guarantees it was found but sets no text on it.
   */
  @NonNull
  public final TextView numberText;

  @NonNull
  public final ImageView troubleImage;

  private MenuItemTroubleConditionsBinding(@NonNull FrameLayout rootView, @NonNull TextView numberText, @NonNull ImageView troubleImage) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.troubleImage = troubleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemTroubleConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemTroubleConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a parent gives the root that parent's layout params without adding it;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_trouble_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemTroubleConditionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // Example: with number_text present and trouble_image absent, the break leaves id at
      // trouble_image and the message ends with ':id/trouble_image'.
      id = R.id.trouble_image;
      ImageView troubleImage = ViewBindings.findChildViewById(rootView, id);
      if (troubleImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a FrameLayout.
      return new MenuItemTroubleConditionsBinding((FrameLayout) rootView, numberText, troubleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
