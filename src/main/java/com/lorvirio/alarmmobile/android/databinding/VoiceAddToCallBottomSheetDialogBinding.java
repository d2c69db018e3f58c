/*
 * Wraps the voice_add_to_call_bottom_sheet_dialog layout, a sheet with a cancel AlarmButton and a
 * RecyclerView of eligible participants. inflate builds the tree and calls bind, which checks the
 * two children by id. bind then returns an object holding them and the root, or throws naming the
 * first absent id. getRoot and fragmentVoiceBottom return the same ConstraintLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class VoiceAddToCallBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentVoiceBottom;

  @NonNull
  public final AlarmButton cancelButton;

  @NonNull
  public final RecyclerView eligibleCallParticipantsRecyclerView;

  private VoiceAddToCallBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fragmentVoiceBottom, @NonNull AlarmButton cancelButton, @NonNull RecyclerView eligibleCallParticipantsRecyclerView) {
    this.rootView = rootView;
    this.fragmentVoiceBottom = fragmentVoiceBottom;
    this.cancelButton = cancelButton;
    this.eligibleCallParticipantsRecyclerView = eligibleCallParticipantsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceAddToCallBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceAddToCallBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params here; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.voice_add_to_call_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceAddToCallBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is this view, so it is cast rather than searched for. The cast runs before
      // any lookup and throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fragmentVoiceBottom = (ConstraintLayout) rootView;

      id = R.id.cancel_button;
      AlarmButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.eligible_call_participants_recycler_view;
      RecyclerView eligibleCallParticipantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eligibleCallParticipantsRecyclerView == null) {
        break missingId;
      }

      return new VoiceAddToCallBottomSheetDialogBinding((ConstraintLayout) rootView, fragmentVoiceBottom, cancelButton, eligibleCallParticipantsRecyclerView);
    }
    // id holds the last id tried, which is the one whose lookup returned null; for example, a
    // missing list gives the resource name of eligible_call_participants_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
