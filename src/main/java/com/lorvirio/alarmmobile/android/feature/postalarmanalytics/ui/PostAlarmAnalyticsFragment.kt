package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PostAlarmAnalyticsButtonAnswerBinding
import com.lorvirio.alarmmobile.android.databinding.PostAlarmAnalyticsSurveyFragmentBinding
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.client.PostAlarmAnalyticsClient
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.presenter.PostAlarmAnalyticsPresenter
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.presenter.PostAlarmAnalyticsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerItem
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.QuestionItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Full-screen survey screen that shows one question at a time, with either button answers or a
 * free-text answer. Every user action is forwarded to the presenter, and the presenter drives
 * every visibility change.
 */
class PostAlarmAnalyticsFragment : AlarmMvpFragment<PostAlarmAnalyticsClient, PostAlarmAnalyticsView, PostAlarmAnalyticsPresenter>(
		R.layout.post_alarm_analytics_survey_fragment
), PostAlarmAnalyticsView {

	private val postAlarmAnalyticsSurveyFragmentBinding: PostAlarmAnalyticsSurveyFragmentBinding by viewBinding(PostAlarmAnalyticsSurveyFragmentBinding::bind)

	// Soft input mode of the window before this fragment changed it, restored when the view is destroyed.
	private var originalWindowSoftInputMode: Int? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		with(postAlarmAnalyticsSurveyFragmentBinding) {

			// Set the X glyph on the toolbar to exit the survey.
			toolbarExitGlyph.isClickable = true
			toolbarExitGlyph.setOnClickListener {
				presenter.exitButtonClicked()
			}

			// Pass updates to the text answer on to the presenter.
			postAlarmAnalyticsTextAnswer.textInputAnswer.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
				}

				// This also fires for programmatic changes such as the prefill in showTextAnswer
				// and clearTextEntry, so the presenter sees those values too. A null sequence is
				// skipped.
				override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
					charSequence?.let {
						presenter.textAnswerUpdated(it.toString())
					}
				}

				override fun afterTextChanged(editable: Editable?) {

				}
			})

			// Now that the layout is loaded, turn on the scroll container.
			postAlarmAnalyticsScrollContainer.visibility = View.VISIBLE
		}

		// The listeners above call the presenter only when they fire, not while they are being
		// registered.
		super.onViewCreated(view, savedInstanceState)

		// Pan the window when the keyboard comes up.
		originalWindowSoftInputMode = activity?.window?.attributes?.softInputMode
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
	}

	/**
	 * Create a new [PostAlarmAnalyticsPresenter].
	 *
	 * @return new [PostAlarmAnalyticsPresenter] instance
	 */
	override fun createPresenter(): PostAlarmAnalyticsPresenter {
		// The defaults only apply when arguments is null. If a bundle exists but lacks the key,
		// getInt gives 0 and getString gives null, which becomes "".
		val alarmId = arguments?.getInt("EXTRA_ALARM_ID") ?: -1
		val alarmTimestamp = arguments?.getString("EXTRA_ALARM_TIMESTAMP") ?: ""

		// This provides a multi-system access manager to the presenter.
		val multiSystemAccessManager = (MultiSystemAccessManager())

		// This provides a request processor.
		val requestProcessor = (RequestProcessor())

		// Return the presenter.
		return PostAlarmAnalyticsPresenterImpl(alarmId, alarmTimestamp, alarmApplication, multiSystemAccessManager, requestProcessor)
	}

	/**
	 * Called to clean up when the view is destroyed.
	 */
	override fun onDestroyView() {
		super.onDestroyView()

		// Set window back to its original state.
		originalWindowSoftInputMode?.let {
			activity?.window?.setSoftInputMode(it)
		}

		// Take care of anything that needs to happen when the view is destroyed.
		presenter.onViewDestroyed(postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsTextAnswer.textInputAnswer.text.toString())
	}

	/**
	 * Close and return to the dashboard, since there is nothing more for us to do in this fragment, essentially ending the survey.
	 */
	override fun closeAndReturnToDashboard() {

		// Close and return the user to the dashboard.
		finishFragment()
	}

	/**
	 * Display the question to the user.
	 *
	 * @param questionItem
	 * The [QuestionItem] to display to the user.
	 */
	override fun showQuestion(questionItem: QuestionItem) {
		with (postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsQuestion) {
			this.visibility = View.VISIBLE
			this.text = questionItem.questionTitle
		}
	}

	/**
	 * Put the focus on the question.
	 */
	override fun focusOnQuestion() {
		with (postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsQuestion) {
			// Moving accessibility focus and then sending a selected event lets a screen reader
			// announce the new question.
			this.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
			this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
		}
	}

	/**
	 * Display the question's description contents.
	 *
	 * @param description
	 * The description to display to the user.
	 */
	override fun showQuestionDescription(description: String, align: Boolean) {
		with (postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsDescription) {
			this.visibility = View.VISIBLE
			this.text = description
			this.textAlignment = if (align) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_TEXT_START
		}
	}

	/**
	 * Hide the question's description container.
	 */
	override fun hideQuestionDescription() {
		postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsDescription.visibility = View.GONE
	}

	/**
	 * Show the button answers container.
	 */
	override fun showButtonAnswers() {
		postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsButtonsFrame.visibility = View.VISIBLE
	}

	/**
	 * Add a button to the list of button answers.
	 */
	override fun addButtonToAnswers(answerItem: AnswerItem) {
		with (postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsButtonsFrame) {
			// Inflating with a null parent drops the root's layout_* attributes, so addView gives
			// the button the frame's default layout params.
			val buttonAnswerView = View.inflate(this.context, R.layout.post_alarm_analytics_button_answer, null)
			val buttonAnswerViewBinding = PostAlarmAnalyticsButtonAnswerBinding.bind(buttonAnswerView)
			buttonAnswerViewBinding.answerButtonText.text = answerItem.answerText
			buttonAnswerViewBinding.answerButtonText.setOnClickListener {
				// The field is read when the button is clicked, not when it is added.
				presenter.answerButtonClicked(answerItem, postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsTextAnswer.textInputAnswer.text.toString())
			}
			// Buttons accumulate. removeButtonsAnswers must run before a new question's answers
			// are added, or old buttons stay on screen.
			this.addView(buttonAnswerView)
		}
	}

	/**
	 * Remove the button answers from the button answers container.
	 */
	override fun removeButtonsAnswers() {
		postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsButtonsFrame.removeAllViews()
	}

	/**
	 * Display a text answer field to the user.
	 *
	 * @param textAnswer
	 * [String] to use as a prefilled answer. If blank, assume no value and leave blank.
	 */
	override fun showTextAnswer(textAnswer: String) {
		with (postAlarmAnalyticsSurveyFragmentBinding) {

			// Make sure the text answer container is on the screen, and the button answer container is offscreen.
			postAlarmAnalyticsTextFrame.visibility = View.VISIBLE
			// The text and button frames are shown one at a time here. showButtonAnswers does not
			// hide the text frame, so hideTextAnswer has to be called for that.
			postAlarmAnalyticsButtonsFrame.visibility = View.GONE

			// Did the presenter send us some default text? If so, put it in the field for the user to start off with. If not, leave it blank.
			if (textAnswer != "") {
				postAlarmAnalyticsTextAnswer.textInputAnswer.setText(textAnswer)
			}
		}
	}

	/**
	 * Show the text length warning to the user.
	 *
	 * @param maxChars
	 * The maximum number of characters the response is capable of holding.
	 */
	override fun showTextLengthWarning(maxChars: Int) {
		with (postAlarmAnalyticsSurveyFragmentBinding) {

			// Make the text length warning visible.
			postAlarmAnalyticsTextLimit.visibility = View.VISIBLE

			// Change the EditText text inputs to orange, to let the user know they're starting to run out of room.
			val alarmOrangeColor = ContextCompat.getColor(viewContext, R.color.adc_accent_orange)
			postAlarmAnalyticsTextAnswer.textInputAnswer.backgroundTintList = ColorStateList.valueOf(alarmOrangeColor)
			postAlarmAnalyticsTextLimit.setTextColor(alarmOrangeColor)

			// Update the text limit warning so the user understands how much room they have left.
			postAlarmAnalyticsTextLimit.text = resources.getQuantityString(R.plurals.post_alarm_analytics_text_limit_warning, maxChars, maxChars)
		}
	}

	/**
	 * Hide the text length warning to the user.
	 */
	override fun hideTextLengthWarning() {
		with (postAlarmAnalyticsSurveyFragmentBinding) {

			// Hide the text length warning.
			postAlarmAnalyticsTextLimit.visibility = View.GONE

			// Reset the warning back to its normal color.
			val alarmBlueColor = ContextCompat.getColor(viewContext, R.color.branding_accent)
			// Only the field tint is reset. The label's color does not matter while it is hidden,
			// because both warning methods set it again.
			postAlarmAnalyticsTextAnswer.textInputAnswer.backgroundTintList = ColorStateList.valueOf(alarmBlueColor)
		}
	}

	/**
	 * Show the warning that the user has reached the text answer limit.
	 */
	override fun showTextLengthLimitReached() {
		with (postAlarmAnalyticsSurveyFragmentBinding) {
			val alarmRedColor = ContextCompat.getColor(viewContext, R.color.required_field_warning_color)
			postAlarmAnalyticsTextAnswer.textInputAnswer.backgroundTintList = ColorStateList.valueOf(alarmRedColor)
			postAlarmAnalyticsTextLimit.setTextColor(alarmRedColor)
			// The label's visibility is not changed here, so it only shows if
			// showTextLengthWarning already made it visible.
			postAlarmAnalyticsTextLimit.text = getString(R.string.post_alarm_analytics_text_limit_reached)
		}
	}

	/**
	 * Hide the text answer field.
	 */
	override fun hideTextAnswer() {
		with (postAlarmAnalyticsSurveyFragmentBinding) {

			// Make sure the text answer container and the text limit warning are off the screen.
			postAlarmAnalyticsTextFrame.visibility = View.GONE
			postAlarmAnalyticsTextLimit.visibility = View.GONE

			// Hide the keyboard.
			hideKeyboard()
		}
	}

	/**
	 * Clear the contents of any text entered.
	 */
	override fun clearTextEntry() {
		postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsTextAnswer.textInputAnswer.text?.clear()
	}

	/**
	 * Show the loading overlay.
	 */
	override fun showLoading() {

		// Hide the keyboard as well, since we can't enter information while loading. No need to bother the user. Also, hide the back button so the user doesn't accidentally skip a loading result.
		hideKeyboard()
		// hideLoading does not bring the back button back. The presenter must call showBackButton
		// again if it is wanted.
		hideBackButton()

		// Now show the loading overlay.
		with(postAlarmAnalyticsSurveyFragmentBinding) {
			postAlarmAnalyticsScrollContainer.visibility = View.GONE
			fragmentLoadingSpinner.visibility = View.VISIBLE
		}
	}

	/**
	 * Hide the loading overlay.
	 */
	override fun hideLoading() {
		with(postAlarmAnalyticsSurveyFragmentBinding) {
			postAlarmAnalyticsScrollContainer.visibility = View.VISIBLE
			fragmentLoadingSpinner.visibility = View.GONE
		}
	}

	/**
	 * Show the back button and set its onClickListener.
	 */
	override fun showBackButton() {
		with (postAlarmAnalyticsSurveyFragmentBinding.toolbarBackGlyph) {
			this.visibility = View.VISIBLE
			this.isEnabled = true
			// Each call replaces the previous listener, so repeated calls do not stack handlers.
			this.setOnClickListener {
				presenter.backButtonClicked(postAlarmAnalyticsSurveyFragmentBinding.postAlarmAnalyticsTextAnswer.textInputAnswer.text.toString())
			}
		}
	}

	/**
	 * Hide the back button.
	 */
	override fun hideBackButton() {
		with (postAlarmAnalyticsSurveyFragmentBinding.toolbarBackGlyph) {
			this.visibility = View.GONE
			// Disabling it as well keeps it from taking clicks even if it becomes visible some
			// other way.
			this.isEnabled = false
		}
	}

	/**
	 * Show the finished question icon instead of the progress bar.
	 */
	override fun showFinishedQuestionIcon() {
		with (postAlarmAnalyticsSurveyFragmentBinding) {
			// The icon and the progress bar are never visible together. updateProgress reverses
			// this swap.
			postAlarmAnalyticsProgressBar.visibility = View.GONE
			postAlarmAnalyticsIcon.visibility = View.VISIBLE
		}
	}

	/**
	 * Notify the UI that we have progressed to another question on the survey and update the UI as we do so.
	 *
	 * @param progressValue
	 * The updated progress value for the post-alarm analytics survey.
	 */
	override fun updateProgress(progressValue: Int) {
		with (postAlarmAnalyticsSurveyFragmentBinding) {
			postAlarmAnalyticsIcon.visibility = View.GONE
			postAlarmAnalyticsProgressBar.visibility = View.VISIBLE
			// ProgressBar clamps the value to its own min/max, and nothing here checks it.
			postAlarmAnalyticsProgressBar.progress = progressValue
		}
	}

	/**
	 * Set this as a fullscreen fragment.
	 *
	 * @return true, to say this is a fullscreen fragment
	 */
	override fun isFullscreen(): Boolean {
		return true
	}

	/**
	 * Show the bottom navigation view if this fragment is meant to display it.
	 *
	 * @return false, to hide the bottom navigation view
	 */
	override fun showBottomNavigationView(): Boolean {
		return false
	}

	companion object {

		/**
		 * Return a new instance of the [PostAlarmAnalyticsFragment]
		 *
		 * @param alarmId
		 * The id of the alarm related to this post-alarm analytics.
		 * @param alarmTimestamp
		 * The timestamp indicating when the alarm occurred.
		 */
		fun newInstance(alarmId: Int, alarmTimestamp: String): PostAlarmAnalyticsFragment {
			val postAlarmAnalyticsFragment = PostAlarmAnalyticsFragment()
			val args = Bundle()
			args.putInt("EXTRA_ALARM_ID", alarmId)
			args.putString("EXTRA_ALARM_TIMESTAMP", alarmTimestamp)
			postAlarmAnalyticsFragment.arguments = args
			return postAlarmAnalyticsFragment
		}
	}
}
