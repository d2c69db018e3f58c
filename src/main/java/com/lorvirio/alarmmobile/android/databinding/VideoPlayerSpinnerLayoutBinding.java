/*
 * Binds the collapsed video player spinner: a LinearLayout with a title text and a dropdown arrow
 * image. Both inflation routes end in bind. bind finds the title, then the arrow, and builds the
 * holder, or throws with the resource name of whichever one is absent first.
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

public final class VideoPlayerSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView txtSpinnerTitle;

  /**
   * Found under the root by id img_dropdown_arrow. It is required, so bind fails rather than
   * leaving it null.
   */
  @NonNull
  public final ImageView imgDropdownArrow;

  private VideoPlayerSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView txtSpinnerTitle,
      @NonNull ImageView imgDropdownArrow) {
    this.rootView = rootView;
    this.txtSpinnerTitle = txtSpinnerTitle;
    this.imgDropdownArrow = imgDropdownArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the spinner's own root; passing attachToParent
    // true with a null parent makes the following addView throw.
    View root = inflater.inflate(R.layout.video_player_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerSpinnerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If only txt_spinner_title is missing, the break happens with id still equal to it, so the
    // arrow lookup never runs and the message names the title.
    missingId: {
      id = R.id.txt_spinner_title;
      AlarmTextView txtSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinnerTitle == null) {
        break missingId;
      }

      id = R.id.img_dropdown_arrow;
      ImageView imgDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDropdownArrow == null) {
        break missingId;
      }

      return new VideoPlayerSpinnerLayoutBinding((LinearLayout) rootView, txtSpinnerTitle, imgDropdownArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
