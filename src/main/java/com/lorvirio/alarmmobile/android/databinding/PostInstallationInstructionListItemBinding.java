/*
 * Gives typed access to a list row built from a LinearLayout with two AlarmTextView children,
 * instruction_number and instruction_text. Each row comes from inflate, or from bind on a view
 * that is already inflated. bind looks up the number first and then the text, returning the holder
 * only when both exist under the root.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for post_installation_instruction_list_item: one numbered instruction.
 */
public final class PostInstallationInstructionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The number is a separate view from instructionText, so callers set the number and the text
   * independently.
   */
  @NonNull
  public final AlarmTextView instructionNumber;

  @NonNull
  public final AlarmTextView instructionText;

  private PostInstallationInstructionListItemBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView instructionNumber, @NonNull AlarmTextView instructionText) {
    this.rootView = rootView;
    this.instructionNumber = instructionNumber;
    this.instructionText = instructionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationInstructionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInstallationInstructionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the row layout params from parent without
    // adding it; true adds it through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.post_installation_instruction_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInstallationInstructionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instruction_number;
      AlarmTextView instructionNumber = ViewBindings.findChildViewById(rootView, id);
      if (instructionNumber == null) {
        break missingId;
      }

      id = R.id.instruction_text;
      AlarmTextView instructionText = ViewBindings.findChildViewById(rootView, id);
      if (instructionText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PostInstallationInstructionListItemBinding((LinearLayout) rootView, instructionNumber, instructionText);
    }
    // id still holds the id that failed; if instruction_number is missing, instruction_text is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
