/*
 * Gives typed access to the post_alarm_analytics_button_answer layout, a LinearLayout root
 * wrapping one Button with id answer_button_text. Inflating or binding always ends in bind, which
 * returns a holder only when that button is found under the root.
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

public final class PostAlarmAnalyticsButtonAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answerButtonText;

  private PostAlarmAnalyticsButtonAnswerBinding(@NonNull LinearLayout rootView, @NonNull Button answerButtonText) {
    this.rootView = rootView;
    this.answerButtonText = answerButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAlarmAnalyticsButtonAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAlarmAnalyticsButtonAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here, so the new row is added to parent only when attachToParent
    // asks for it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.post_alarm_analytics_button_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostAlarmAnalyticsButtonAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_button_text;
      Button answerButtonText = ViewBindings.findChildViewById(rootView, id);
      if (answerButtonText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; the cast throws ClassCastException otherwise.
      return new PostAlarmAnalyticsButtonAnswerBinding((LinearLayout) rootView, answerButtonText);
    }
    // This is reached only after the break, with id still set to answer_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
