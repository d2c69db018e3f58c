/*
 * Wraps the post_alarm_analytics_text_answer layout, a LinearLayout holding one EditText with id
 * text_input_answer. Besides being reachable through its own inflate overloads, its bind is called
 * on the included view by PostAlarmAnalyticsSurveyFragmentBinding.bind, so a missing EditText
 * there makes the whole survey binding fail.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class PostAlarmAnalyticsTextAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textInputAnswer;

  private PostAlarmAnalyticsTextAnswerBinding(@NonNull LinearLayout rootView, @NonNull EditText textInputAnswer) {
    this.rootView = rootView;
    this.textInputAnswer = textInputAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAlarmAnalyticsTextAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAlarmAnalyticsTextAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below runs only when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.post_alarm_analytics_text_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostAlarmAnalyticsTextAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_input_answer;
      EditText textInputAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textInputAnswer == null) {
        break missingId;
      }

      // The cast requires the root, including an included one, to be a LinearLayout.
      return new PostAlarmAnalyticsTextAnswerBinding((LinearLayout) rootView, textInputAnswer);
    }
    // This is reached only after the break, naming text_input_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
