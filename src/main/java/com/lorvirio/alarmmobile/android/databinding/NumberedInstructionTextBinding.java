/*
 * Wraps the numbered_instruction_text layout, whose LinearLayout root holds two AlarmTextView
 * children: one for the step number and one for the step text. Both inflate methods end in bind.
 * Callers may also pass an existing view straight to bind. bind looks up both children and returns
 * a holder whose fields are set once, or throws if either child is missing.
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
 * Binding for numbered_instruction_text: one numbered step of a list of instructions.
 */
public final class NumberedInstructionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView instructionNumberText;

  @NonNull
  public final AlarmTextView instructionDescText;

  private NumberedInstructionTextBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView instructionNumberText, @NonNull AlarmTextView instructionDescText) {
    this.rootView = rootView;
    this.instructionNumberText = instructionNumberText;
    this.instructionDescText = instructionDescText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberedInstructionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberedInstructionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of the parent, so
    // parent only supplies layout params. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.numbered_instruction_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberedInstructionTextBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found.
    // If only instruction_desc_text is absent, for example, the first lookup succeeds and the
    // exception names instruction_desc_text.
    missingId: {
      id = R.id.instruction_number_text;
      AlarmTextView instructionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (instructionNumberText == null) {
        break missingId;
      }

      id = R.id.instruction_desc_text;
      AlarmTextView instructionDescText = ViewBindings.findChildViewById(rootView, id);
      if (instructionDescText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a LinearLayout, even if both
      // children are present.
      return new NumberedInstructionTextBinding((LinearLayout) rootView, instructionNumberText, instructionDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
