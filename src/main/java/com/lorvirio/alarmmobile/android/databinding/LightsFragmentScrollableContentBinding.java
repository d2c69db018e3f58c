/*
 * Wraps the inflated lights_fragment_scrollable_content layout, a ScrollView root holding one
 * LinearLayout. The inflate overloads build the view tree and hand it to bind. bind looks up the
 * LinearLayout by id and throws a NullPointerException naming that id if it is absent. Callers
 * then reach the root through getRoot and the content through the public field.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the lights_fragment_scrollable_content layout. Every field is non-null once built, because bind throws if
 * any required child is absent.
 */
public final class LightsFragmentScrollableContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by the id lights_scrollable_content; bind never builds an instance without it.
   */
  @NonNull
  public final LinearLayout lightsScrollableContent;

  private LightsFragmentScrollableContentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout lightsScrollableContent) {
    this.rootView = rootView;
    this.lightsScrollableContent = lightsScrollableContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LightsFragmentScrollableContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightsFragmentScrollableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params for the root; attaching is done by the
    // next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lights_fragment_scrollable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightsFragmentScrollableContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.lights_scrollable_content;
      LinearLayout lightsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (lightsScrollableContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new LightsFragmentScrollableContentBinding((ScrollView) rootView, lightsScrollableContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
