/*
 * Holds the views of the post_alarm_analytics_survey_fragment layout: toolbar exit and back
 * glyphs, an icon, two ProgressBars, a scroll container, question and description TextViews, two
 * LinearLayout frames, an included text answer section and a limit TextView. bind resolves twelve
 * ids in declaration order. For the included text answer it delegates to
 * PostAlarmAnalyticsTextAnswerBinding.bind, so the EditText is reached through that nested holder.
 * Both inflate overloads feed bind, which either returns a fully populated holder or throws on the
 * first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class PostAlarmAnalyticsSurveyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarExitGlyph;

  @NonNull
  public final ImageView toolbarBackGlyph;

  @NonNull
  public final ImageView postAlarmAnalyticsIcon;

  /**
   * These are two distinct ProgressBar fields: this one is looked up under
   * post_alarm_analytics_progress_bar and fragmentLoadingSpinner under fragment_loading_spinner,
   * so each must exist separately in the layout.
   */
  @NonNull
  public final ProgressBar postAlarmAnalyticsProgressBar;

  @NonNull
  public final ProgressBar fragmentLoadingSpinner;

  @NonNull
  public final LinearLayout postAlarmAnalyticsScrollContainer;

  @NonNull
  public final TextView postAlarmAnalyticsQuestion;

  @NonNull
  public final TextView postAlarmAnalyticsDescription;

  /**
   * bind checks both frame ids, so the layout must define both; a missing one throws no matter
   * which frame the screen later uses.
   */
  @NonNull
  public final LinearLayout postAlarmAnalyticsButtonsFrame;

  @NonNull
  public final LinearLayout postAlarmAnalyticsTextFrame;

  /**
   * This is the nested binding of the included text answer section; its EditText is reached as
   * postAlarmAnalyticsTextAnswer.textInputAnswer.
   */
  @NonNull
  public final PostAlarmAnalyticsTextAnswerBinding postAlarmAnalyticsTextAnswer;

  @NonNull
  public final TextView postAlarmAnalyticsTextLimit;

  private PostAlarmAnalyticsSurveyFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolbarExitGlyph, @NonNull ImageView toolbarBackGlyph, @NonNull ImageView postAlarmAnalyticsIcon, @NonNull ProgressBar postAlarmAnalyticsProgressBar, @NonNull ProgressBar fragmentLoadingSpinner, @NonNull LinearLayout postAlarmAnalyticsScrollContainer, @NonNull TextView postAlarmAnalyticsQuestion, @NonNull TextView postAlarmAnalyticsDescription, @NonNull LinearLayout postAlarmAnalyticsButtonsFrame, @NonNull LinearLayout postAlarmAnalyticsTextFrame, @NonNull PostAlarmAnalyticsTextAnswerBinding postAlarmAnalyticsTextAnswer, @NonNull TextView postAlarmAnalyticsTextLimit) {
    this.rootView = rootView;
    this.toolbarExitGlyph = toolbarExitGlyph;
    this.toolbarBackGlyph = toolbarBackGlyph;
    this.postAlarmAnalyticsIcon = postAlarmAnalyticsIcon;
    this.postAlarmAnalyticsProgressBar = postAlarmAnalyticsProgressBar;
    this.fragmentLoadingSpinner = fragmentLoadingSpinner;
    this.postAlarmAnalyticsScrollContainer = postAlarmAnalyticsScrollContainer;
    this.postAlarmAnalyticsQuestion = postAlarmAnalyticsQuestion;
    this.postAlarmAnalyticsDescription = postAlarmAnalyticsDescription;
    this.postAlarmAnalyticsButtonsFrame = postAlarmAnalyticsButtonsFrame;
    this.postAlarmAnalyticsTextFrame = postAlarmAnalyticsTextFrame;
    this.postAlarmAnalyticsTextAnswer = postAlarmAnalyticsTextAnswer;
    this.postAlarmAnalyticsTextLimit = postAlarmAnalyticsTextLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostAlarmAnalyticsSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAlarmAnalyticsSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually afterward, so the inflater only uses parent for layout params;
    // passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.post_alarm_analytics_survey_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostAlarmAnalyticsSurveyFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the failure path after the block can name the view.
    // Of the twelve lookups, a missing post_alarm_analytics_description, for instance, stops after
    // seven successful ones and reports that id.
    int id;
    missingId: {
      id = R.id.toolbar_exit_glyph;
      ImageView toolbarExitGlyph = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExitGlyph == null) {
        break missingId;
      }

      id = R.id.toolbar_back_glyph;
      ImageView toolbarBackGlyph = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackGlyph == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_icon;
      ImageView postAlarmAnalyticsIcon = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsIcon == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_progress_bar;
      ProgressBar postAlarmAnalyticsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsProgressBar == null) {
        break missingId;
      }

      id = R.id.fragment_loading_spinner;
      ProgressBar fragmentLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_scroll_container;
      LinearLayout postAlarmAnalyticsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsScrollContainer == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_question;
      TextView postAlarmAnalyticsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsQuestion == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_description;
      TextView postAlarmAnalyticsDescription = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsDescription == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_buttons_frame;
      LinearLayout postAlarmAnalyticsButtonsFrame = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsButtonsFrame == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_text_frame;
      LinearLayout postAlarmAnalyticsTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsTextFrame == null) {
        break missingId;
      }

      id = R.id.post_alarm_analytics_text_answer;
      // The include is fetched as a plain View and then bound. The nested bind throws its own
      // NullPointerException if text_input_answer is missing inside it, before
      // post_alarm_analytics_text_limit is ever checked.
      View postAlarmAnalyticsTextAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsTextAnswerView == null) {
        break missingId;
      }
      PostAlarmAnalyticsTextAnswerBinding postAlarmAnalyticsTextAnswer = PostAlarmAnalyticsTextAnswerBinding.bind(postAlarmAnalyticsTextAnswerView);

      id = R.id.post_alarm_analytics_text_limit;
      TextView postAlarmAnalyticsTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (postAlarmAnalyticsTextLimit == null) {
        break missingId;
      }

      // This runs only when all twelve lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new PostAlarmAnalyticsSurveyFragmentBinding((LinearLayout) rootView, toolbarExitGlyph, toolbarBackGlyph, postAlarmAnalyticsIcon, postAlarmAnalyticsProgressBar, fragmentLoadingSpinner, postAlarmAnalyticsScrollContainer, postAlarmAnalyticsQuestion, postAlarmAnalyticsDescription, postAlarmAnalyticsButtonsFrame, postAlarmAnalyticsTextFrame, postAlarmAnalyticsTextAnswer, postAlarmAnalyticsTextLimit);
    }
    // id here is the id of the first view not found, and it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
