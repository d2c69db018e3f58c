/*
 * Wraps the setup_instructions_view layout: a LinearLayout root with a Button and an AlarmTextView
 * that callers reach through public final fields. inflate builds the view tree and passes it to
 * bind. bind looks up setup_button and then setup_instructions, and either returns the binding or
 * throws an error naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Typed references to the setup instructions and their button (setup_instructions_view).
 */
public final class SetupInstructionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button setupButton;

  @NonNull
  public final AlarmTextView setupInstructions;

  private SetupInstructionsViewBinding(@NonNull LinearLayout rootView, @NonNull Button setupButton, @NonNull AlarmTextView setupInstructions) {
    this.rootView = rootView;
    this.setupButton = setupButton;
    this.setupInstructions = setupInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupInstructionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupInstructionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind. The optional addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.setup_instructions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupInstructionsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is looked up first, so when both views are absent the error names setup_button.
      id = R.id.setup_button;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.setup_instructions;
      AlarmTextView setupInstructions = ViewBindings.findChildViewById(rootView, id);
      if (setupInstructions == null) {
        break missingId;
      }

      // Reached only after both lookups returned views. The root cast fails with
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new SetupInstructionsViewBinding((LinearLayout) rootView, setupButton, setupInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
