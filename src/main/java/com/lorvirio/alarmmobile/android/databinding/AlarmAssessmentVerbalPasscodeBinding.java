/*
 * Binds the verbal passcode layout, a LinearLayout holding a single AlarmTextView for the passcode
 * text. inflate loads the layout and hands its root to bind, which either finds that one view and
 * builds the holder or throws a NullPointerException naming its id.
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

public final class AlarmAssessmentVerbalPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field's type is the app's AlarmTextView, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AlarmTextView verbalPasscodeText;

  private AlarmAssessmentVerbalPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView verbalPasscodeText) {
    this.rootView = rootView;
    this.verbalPasscodeText = verbalPasscodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmAssessmentVerbalPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmAssessmentVerbalPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_assessment_verbal_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmAssessmentVerbalPasscodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, a failed lookup always names verbal_passcode_text.
      id = R.id.verbal_passcode_text;
      AlarmTextView verbalPasscodeText = ViewBindings.findChildViewById(rootView, id);
      if (verbalPasscodeText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new AlarmAssessmentVerbalPasscodeBinding((LinearLayout) rootView, verbalPasscodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
