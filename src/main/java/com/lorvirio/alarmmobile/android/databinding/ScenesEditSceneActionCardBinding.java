/*
 * Binds the scenes_edit_scene_action_card layout, whose root is a CardView holding one
 * LinearLayout with ID scenes_action_content. Inflation always passes through bind, which finds
 * that child and casts the root to CardView.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ScenesEditSceneActionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout scenesActionContent;

  private ScenesEditSceneActionCardBinding(@NonNull CardView rootView, @NonNull LinearLayout scenesActionContent) {
    this.rootView = rootView;
    this.scenesActionContent = scenesActionContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenesEditSceneActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenesEditSceneActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scenes_edit_scene_action_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenesEditSceneActionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scenes_action_content;
      // With one child, a failed lookup can only report scenes_action_content.
      LinearLayout scenesActionContent = ViewBindings.findChildViewById(rootView, id);
      if (scenesActionContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ScenesEditSceneActionCardBinding((CardView) rootView, scenesActionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
