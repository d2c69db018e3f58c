/*
 * Binds one row of the video player spinner's dropdown: a LinearLayout holding the option text, a
 * selected-mark image and a bottom divider. The static inflate overloads and bind are the only
 * ways to build a holder. bind demands all three children, checked in the order text, image,
 * divider, before it casts the root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoPlayerSpinnerDropdownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView txtContent;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Typed as plain View, so any view class with the id bottom_divider satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  private VideoPlayerSpinnerDropdownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView txtContent,
      @NonNull ImageView imgSelected,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.imgSelected = imgSelected;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerSpinnerDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent params; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerSpinnerDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_spinner_dropdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerSpinnerDropdownLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The cast of rootView to LinearLayout happens only after the three lookups succeed, so a
    // missing child is reported before a wrong root type would be.
    missingId: {
      id = R.id.txt_content;
      AlarmTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new VideoPlayerSpinnerDropdownLayoutBinding((LinearLayout) rootView, txtContent, imgSelected, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, so a returned binding never has
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
