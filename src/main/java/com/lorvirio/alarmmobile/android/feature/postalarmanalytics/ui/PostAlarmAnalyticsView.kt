package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.ui

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.presenter.PostAlarmAnalyticsPresenter
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerItem
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.QuestionItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Contract between the survey presenter and its screen. The text and button answer areas are
 * alternatives: showTextAnswer hides the buttons, but showButtonAnswers leaves the text area
 * alone. addButtonToAnswers appends, so removeButtonsAnswers must come first when the question
 * changes. showLoading also hides the back button and nothing restores it automatically.
 * showTextLengthLimitReached recolors the warning without making it visible, so it relies on an
 * earlier showTextLengthWarning.
 */
interface PostAlarmAnalyticsView : AlarmView<PostAlarmAnalyticsPresenter> {

	/**
	 * Close and return to the dashboard, since there is nothing more for us to do in this fragment, essentially ending the survey.
	 */
	fun closeAndReturnToDashboard()

	/**
	 * Display the question to the user.
	 *
	 * @param questionItem
	 * The [QuestionItem] to display to the user.
	 */
	fun showQuestion(questionItem: QuestionItem)

	/**
	 * Put the focus on the question.
	 */
	fun focusOnQuestion()

	/**
	 * Display the question's description contents.
	 *
	 * @param description
	 * The description to display to the user.
	 * @param align
	 * Whether to center the description instead of aligning it to the text start.
	 */
	fun showQuestionDescription(description: String, align: Boolean)

	/**
	 * Hide the question's description container.
	 */
	fun hideQuestionDescription()

	/**
	 * Show the button answers container.
	 */
	fun showButtonAnswers()

	/**
	 * Add a button to the list of button answers.
	 *
	 * @param answerItem
	 * The [AnswerItem] related to this button.
	 */
	fun addButtonToAnswers(answerItem: AnswerItem)

	/**
	 * Remove the button answers from the button answers container.
	 */
	fun removeButtonsAnswers()

	/**
	 * Display a text answer field to the user.
	 *
	 * @param textAnswer
	 * [String] to use as a prefilled answer. If blank, assume no value and leave blank.
	 */
	fun showTextAnswer(textAnswer: String)

	/**
	 * Show the text length warning to the user.
	 *
	 * @param maxChars
	 * The maximum number of characters the response is capable of holding.
	 */
	fun showTextLengthWarning(maxChars: Int)

	/**
	 * Hide the text length warning to the user.
	 */
	fun hideTextLengthWarning()

	/**
	 * Show the warning that the user has reached the text answer limit.
	 */
	fun showTextLengthLimitReached()

	/**
	 * Hide the text answer field.
	 */
	fun hideTextAnswer()

	/**
	 * Clear the contents of any text entered.
	 */
	fun clearTextEntry()

	/**
	 * Show the loading overlay.
	 */
	fun showLoading()

	/**
	 * Hide the loading overlay.
	 */
	fun hideLoading()

	/**
	 * Show the back button and set its onClickListener.
	 */
	fun showBackButton()

	/**
	 * Hide the back button.
	 */
	fun hideBackButton()

	/**
	 * Show the finished question icon instead of the progress bar.
	 */
	fun showFinishedQuestionIcon()

	/**
	 * Notify the UI that we have progressed to another question on the survey and update the UI as we do so.
	 *
	 * @param progressValue
	 * The updated progress value for the post-alarm analytics survey.
	 */
	fun updateProgress(progressValue: Int)
}
