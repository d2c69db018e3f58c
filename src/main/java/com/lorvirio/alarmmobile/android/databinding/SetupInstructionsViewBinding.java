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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SetupInstructionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView setupInstructions;

  @NonNull
  public final Button setupButton;

  private SetupInstructionsViewBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView setupInstructions, @NonNull Button setupButton) {
    this.rootView = rootView;
    this.setupInstructions = setupInstructions;
    this.setupButton = setupButton;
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
      id = R.id.setup_instructions;
      AlarmTextView setupInstructions = ViewBindings.findChildViewById(rootView, id);
      if (setupInstructions == null) {
        break missingId;
      }

      id = R.id.setup_button;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      return new SetupInstructionsViewBinding((LinearLayout) rootView, setupInstructions, setupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
