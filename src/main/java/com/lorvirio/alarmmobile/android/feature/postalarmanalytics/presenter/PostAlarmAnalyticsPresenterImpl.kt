/*
 * Runs a server-driven post-alarm survey. onStart checks the alarm arguments and asks the client
 * for the first question. Each BaseQuestionResponse that reaches onUpdate replaces the current
 * question, answers, progress and survey id, and the screen is then redrawn. Answers and back
 * presses send further requests built from that shared state, so the view changes only after a
 * reply arrives. Received questions are kept in insertion order to drive back navigation and the
 * first-question check. Fill-in text is kept per question id so it survives going back and view
 * recreation.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsClient
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsClientImpl
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsRequestBuilderImpl
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.ui.PostAlarmAnalyticsView
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerItem
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerTypeEnum
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.NewQuestionRequestParams
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.QuestionItem
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.BaseQuestionResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * onStart treats an alarmId of -1 or an empty alarmTimeStamp as invalid and closes the screen.
 */
class PostAlarmAnalyticsPresenterImpl(
    private val alarmId: Int,
    private val alarmTimeStamp: String,
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<PostAlarmAnalyticsView, PostAlarmAnalyticsClient>(
    alarmApplication,
    multiSystemAccessManager,
    requestProcessor
), PostAlarmAnalyticsPresenter {
    /**
     * Percent complete, truncated from the response fraction; a value of 100 or more shows the
     * finished icon instead of a progress value.
     */
    private var progress = 0
    private var surveyId = 0
    private var currQuestion = QuestionItem()
    private var currAnswers = listOf<AnswerItem>()
    /**
     * Insertion-ordered set of received questions: first() is the opening question and last() is
     * the newest one still kept. Re-adding an equal question keeps its original position.
     */
    private val questions = LinkedHashSet<QuestionItem>()
    /**
     * Typed text per question id. An entry exists only for questions that have shown a fill-in
     * answer, which is what onViewDestroyed checks.
     */
    private val fillInResponses = mutableMapOf<Int, String>()

    override fun onStart() {
        super.onStart()

        // If invalid arguments were passed in, close the feature.
        if (alarmId == -1 || alarmTimeStamp == "") {
            BaseLogger.e("Invalid arguments for Post Alarm Analytics feature")
            view?.closeAndReturnToDashboard()
            return;
        }

        // If there are no questions in the set, then we are starting the feature, and should
        // Send first question request.
        if (questions.isEmpty()) {
            client?.doGetNextQuestionRequest(
                NewQuestionRequestParams(alarmId = alarmId, alarmTimeStamp = alarmTimeStamp)
            )
        } else {
            // If there are questions, we are just stopping the feature
            // Then re-starting. Navigate back to that question
            displayQuestionAndAnswers()
        }
    }

    override fun createClient(): PostAlarmAnalyticsClient {
        return PostAlarmAnalyticsClientImpl(
            this.mAlarmApplication,
            this.mRequestProcessor,
            this,
            PostAlarmAnalyticsRequestBuilderImpl(this.mAlarmApplication.selectedCustomerId)
        )
    }

    override fun backButtonClicked(textInputAnswer : String) {
        // A press on the first question is ignored. Otherwise the current question is dropped so
        // that last() is the newest question still in the set, and its id is sent with the survey
        // id to fetch it again.
        if (questions.size != 1) {
            // Remove last question from set BEFORE calling for new questions.
            questions.remove(currQuestion)
            view?.showLoading()
            // currQuestion still points at the question being left, so its typed text is kept for
            // when the user returns to it.
            saveTextAnswer(textInputAnswer)
            client?.doGetPreviousQuestionRequest(
                NewQuestionRequestParams(questionId = questions.last().questionId,
                    surveyId = surveyId)
            )
        }
    }

    override fun textAnswerUpdated(textInputAnswer : String) {
        val textLength = textInputAnswer.length
        // Only a length of exactly 500 shows the limit. For example, 460 characters shows a
        // warning of 40 remaining, while lengths under 450 or above 500 hide the warning.
        when (textLength) {
            500 -> {
                view?.showTextLengthLimitReached()
            }
            in 450..499 -> {
                view?.showTextLengthWarning(500-textLength)
            }
            else -> {
                view?.hideTextLengthWarning()
            }
        }
    }


    override fun onViewDestroyed(textInputAnswer : String) {
        // We only need to save this input if a text answer was expected
        if (fillInResponses.containsKey(currQuestion.questionId)) {
            saveTextAnswer(textInputAnswer)
        }
    }

    private fun saveTextAnswer(textInputAnswer : String) {
        fillInResponses[currQuestion.questionId] = textInputAnswer
    }

    override fun answerButtonClicked(answerItem: AnswerItem, textInputAnswer : String) {
        view?.showLoading()

        // Answer id 0 ends the survey with an analytics event and closes the screen. Id 1 sends
        // the typed text as the user response and saves it only when it is non-empty. Any other id
        // sends the button's own text.
        when (answerItem.answerId) {
            0 -> {
                ADCAnalyticsUtilsActions.feature("Post Alarm Analytics", "Feature Screen", "Finished Survey")
                exitButtonClicked()
            }
            1 -> {
                if (textInputAnswer != "") {
                    saveTextAnswer(textInputAnswer)
                }
                sendGetNextQuestionRequestFromAnswer(answerItem.answerId, textInputAnswer)
            }
            else -> {
                sendGetNextQuestionRequestFromAnswer(answerItem.answerId, answerItem.answerText)
            }
        }
    }

    private fun displayQuestionAndAnswers() {
        // The previous question's buttons and text are cleared first so answers don't pile up
        // across questions.
        view?.removeButtonsAnswers()
        view?.clearTextEntry()
        view?.hideTextAnswer()

        // The comparison is against the first question received, so the back button is hidden only
        // at the start of the survey.
        if (currQuestion != questions.first()) {
            view?.showBackButton()
        } else {
            view?.hideBackButton()
        }
        if (progress >= 100) {
            view?.showFinishedQuestionIcon()
        } else {
            view?.updateProgress(progress)
        }

        view?.showQuestion(currQuestion)
        if (currQuestion.questionDescription.isNotEmpty()) {
            view?.showQuestionDescription(currQuestion.questionDescription, currQuestion.isCenterAligned)
        } else {
            view?.hideQuestionDescription()
        }

        currAnswers.forEach { answer ->
            displayAnswerItem(answer)
        }
        view?.hideLoading()
        view?.focusOnQuestion()
    }

    /**
     * A function that will determine the type of answer we are dealing with and display it to the
     * user accordingly.
     */
    private fun displayAnswerItem(answerItem: AnswerItem) {
        /* If the answer to the question was a 'fill in', show a multi line text edit and submit button */
        if (answerItem.answerTypeEnum == AnswerTypeEnum.FILL_IN_RESPONSE) {
            // An empty entry marks this question as fill-in, so later saves from onViewDestroyed
            // apply to it. Existing text is kept and shown back.
            if (!fillInResponses.containsKey(currQuestion.questionId)) {
                fillInResponses[currQuestion.questionId] = ""
            }
            view?.showTextAnswer(fillInResponses.getOrDefault(currQuestion.questionId, ""))
        } else {
            /* Else, display button answers and make a button for the Answer */
            view?.showButtonAnswers()
            view?.addButtonToAnswers(answerItem)
        }
    }

    // We are waiting for a success or failure
    private fun sendGetNextQuestionRequestFromAnswer(answerId: Int, answerText: String?) {
        client?.doGetNextQuestionRequest(
            NewQuestionRequestParams(
                questionId = currQuestion.questionId,
                answerId = answerId,
                userResponse = answerText,
                surveyId = surveyId
            )
        )
    }

    override fun <T : BaseResponse> onUpdate(response: T, params: Bundle?) {
        // If we get here, this means the service was a success, so update UI with new response
        if (response is BaseQuestionResponse) {
            refreshValues(response)
            displayQuestionAndAnswers()
        }
    }

    private fun refreshValues(response: BaseQuestionResponse) {
        // For example, a progress of 0.756 becomes 75, since toInt truncates.
        progress = (response.progress * 100).toInt()
        surveyId = response.surveyId
        currQuestion = response.questionItem
        currAnswers = response.answerItems
        // Adding a question already in the set, such as one refetched via back, leaves the order
        // unchanged.
        questions.add(response.questionItem)
    }

    override fun exitButtonClicked() {
        view?.closeAndReturnToDashboard()
    }
}
