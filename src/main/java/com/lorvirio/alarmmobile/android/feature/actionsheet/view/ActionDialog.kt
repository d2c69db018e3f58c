/*
 * Dialog fragment that hosts an action sheet and serves as its presenter's view. It keeps the
 * presenter in PresenterCache under a key taken from its arguments, so a dialog the system
 * recreates can recover the presenter. setupDialog builds an ActionSheetView from the presenter's
 * models and callbacks. Results go out through AlarmDialogFragmentResultHandler, using the request
 * code and target from the arguments and an intent filled in by the presenter. An explicit result,
 * sent at once or after a delay, sets resultSent so that onDismiss does not also send
 * RESULT_DISMISS.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetViewModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.ActionSheetPresenter
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import com.lorvirio.alarmmobile.commonui.util.snackbar.showSnackbar
import com.lorvirio.alarmmobile.core.dialog.AlarmDialogFragmentResultHandler
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class ActionDialog<C : AlarmClient>(
	actionSheetPresenter: ActionSheetPresenter<C>? = null
) : AppCompatDialogFragment(), BaseActionSheetView<C> {

	companion object {
		private const val ARG_EXTRA_ARGS = "extra_args"
		private const val ARG_REQUEST_CODE = "REQUEST_CODE"
		private const val ARG_TARGET_FRAGMENT = "TARGET_FRAGMENT"
		private const val ARG_PRESENTER_KEY = "PRESENTER_KEY"
		private const val RESULT_POSITIVE = 1
		private const val RESULT_DISMISS = 3
		private const val DISMISS_DELAY_MS = 1000L
		private const val DISMISS_DELAY_WITH_SCROLL_MS = 3000L

		/**
		 * The cast lets a presenter of any client type be stored. The caller's Bundle supplies the
		 * request code, target, presenter key and extras read later.
		 */
		@Suppress("UNCHECKED_CAST")
		fun newInstance(
			actionSheetPresenter: ActionSheetPresenter<*>,
			args: Bundle
		): ActionDialog<*> =
			ActionDialog(actionSheetPresenter as ActionSheetPresenter<AlarmClient>).apply { arguments = args }
	}

	private val presenterCache = PresenterCache
	private var actionSheetPresenter: ActionSheetPresenter<C>?

	private var actionSheetView:ActionSheetView? = null
	/**
	 * Set in onSaveInstanceState and cleared in onResume. onDestroy reads it to keep the cached
	 * presenter while the system may still recreate the dialog.
	 */
	private var isDestroyedBySystem = false

	/**
	 * Set by sendResultAndDismiss before it dismisses, so the resulting onDismiss skips
	 * RESULT_DISMISS.
	 */
	private var resultSent = false
	/**
	 * Holds the code of a delayed dismissal still waiting on its timer. onDismiss sends it if the
	 * sheet closes another way first.
	 */
	private var pendingResultCode: Int? = null

	/**
	 * A presenter given here is cached in onCreate, once the arguments are set, so a dialog the
	 * system recreates without one can take it back from the cache under the same key.
	 */
	init {
		this.actionSheetPresenter = actionSheetPresenter
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val presenter = actionSheetPresenter
		// A new dialog stores its presenter, while a recreated one, built without a presenter,
		// looks it up. The key therefore has to be in the arguments before onCreate runs.
		if (presenter != null) {
			presenterCache.cache(getPresenterKey(), presenter)
		} else {
			actionSheetPresenter = presenterCache[getPresenterKey()]
		}
	}

	override fun onStart() {
		super.onStart()

		// No presenter was given or found in the cache, so there is nothing to show.
		if (actionSheetPresenter == null) {
			dismiss()
		} else {
			// The haptic feedback is posted to the view's queue, so it runs after the current pass
			// rather than inside onStart.
			actionSheetView?.post {
				actionSheetView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
			}
		}
	}

	override fun setupDialog(dialog: Dialog, style: Int) {
		super.setupDialog(dialog, style)
		// The view is attached before actionSheetView exists, so any refresh or updateButtons call
		// made before the next assignment is dropped.
		actionSheetPresenter?.attachView(this, null)

		actionSheetView = ActionSheetView(requireContext()).apply {
			// The view model takes the second element of the accessibility title pair when it is
			// non-null, else the first. Its last argument lets the view close the dialog.
			actionSheetPresenter?.let { presenter ->
				render(
					ActionSheetViewModel(
						presenter.getAccessibilityTitlePair().let { it.second ?: it.first },
						presenter.getActionSheetModels(),
						presenter.getAdapterDelegates(),
						presenter.getInitialPageIndex(),
						presenter.shouldHidePoweredByIcon(),
						presenter.getActionSheetTitle(),
						presenter.getCustomButtonsAdapterDelegates(),
						{ this@ActionDialog.dismiss() }
					)
				)
			}
		}

		actionSheetView?.let {
			dialog.setContentView(it)
		}
	}

	override fun getViewContext(): Context? = context

	override fun onResume() {
		super.onResume()
		dialog?.window?.let {
			val params = it.attributes
			// Fixed width from a dimension resource, with the height wrapping the content.
			params.width = resources.getDimensionPixelSize(R.dimen.action_dialog_max_width)
			params.height = WindowManager.LayoutParams.WRAP_CONTENT
			it.attributes = params
			it.setBackgroundDrawable(ColorDrawable(resources.getColor(CommonUiR.color.background_surface, null)))
		}
		// Back in the foreground, so a later destroy counts as final unless state is saved again.
		isDestroyedBySystem = false
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		isDestroyedBySystem = true
	}

	override fun onDestroyView() {
		super.onDestroyView()
		actionSheetPresenter?.detachView()
		actionSheetView = null
	}

	private fun sendResult(resultCode: Int) {
		val intent = Intent().apply {
			putExtra(ARG_EXTRA_ARGS, arguments?.getBundle(ARG_EXTRA_ARGS))
		}
		// The page index is null once the view has been released.
		actionSheetPresenter?.prepareIntent(intent, actionSheetView?.getCurrentPageIndex())
		// With no request code in the arguments, getInt yields 0.
		val targetRequestCode = arguments?.getInt(ARG_REQUEST_CODE) ?: 0
		val targetFragment = arguments?.getString(ARG_TARGET_FRAGMENT)
		AlarmDialogFragmentResultHandler(this, targetRequestCode, targetFragment).sendResult(intent, resultCode)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Only a final destroy tears down the presenter and frees its cache entry.
		if (!isDestroyedBySystem) {
			getPresenter()?.onDestroy()
			presenterCache.remove(getPresenterKey())
		}
	 }

	override fun getCurrentPageIndex(): Int = actionSheetView?.getCurrentPageIndex() ?: 0

	override fun createPresenter(): ActionSheetPresenter<C>? = actionSheetPresenter

	fun getPresenter(): ActionSheetPresenter<C>? = actionSheetPresenter

	/**
	 * Falls back to the class's simple name when the arguments carry no key.
	 */
	fun getPresenterKey(): String = arguments?.getString(ARG_PRESENTER_KEY) ?: ActionDialog::class.java.simpleName

	override fun refresh(actionSheetModels: List<ActionSheetModel>) {
		actionSheetView?.refresh(actionSheetModels)
	}

	override fun updateButtons(actionSheetButtons: List<ActionSheetButtonModel>) {
		actionSheetView?.updateButtons(actionSheetButtons)
	}

	override fun <T : BaseRequest<*>?> onNoConnection(request: T?) {

	}

	override fun getViewMetricLocation(): String? {
		return null
	}

	override fun displayConfirmationSnackbar(@StringRes commandConfirmationResource: Int, deviceName: String) {
		val activity = this.activity as? BaseAlarmFragmentActivity ?: return
		val accessibilityManager = activity.getSystemService("accessibility") as AccessibilityManager
		// The snackbar is shown only while an accessibility service is enabled.
		if (accessibilityManager.isEnabled) {
			activity.showSnackbar(activity.getString(commandConfirmationResource, deviceName))
		}
	}

	fun dismissDelayed(resultCode: Int) {
		val context = this.context ?: return
		actionSheetView?.let {
			val accessibilityManager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
			// With accessibility on, the dialog closes at once. Otherwise it waits so the change
			// can be seen.
			if (accessibilityManager.isEnabled) {
				dismiss()
				sendResult(resultCode)
			} else {
				val handler = Handler(context.mainLooper)
				pendingResultCode = resultCode
				val runnable = Runnable {
					// Acts only if the sheet is still shown. If it was closed in the meantime,
					// onDismiss has sent the result.
					if (it.isShown) {
						pendingResultCode = null
						dismiss()
						sendResult(resultCode)
					}
				}
				// One page waits 1000 ms, while two or more pages wait 3000 ms.
				handler.postDelayed(runnable, if (it.getPageCount() <= 1) DISMISS_DELAY_MS else DISMISS_DELAY_WITH_SCROLL_MS)
				// A touch on the sheet cancels the pending automatic dismissal
				it.setOnInterceptTouchEventListener { _ ->
					handler.removeCallbacks(runnable)
					// The listener removes itself, so only the first touch is handled.
					it.setOnInterceptTouchEventListener(null)
				}
			}
		} ?: run {
			// With no view to show a delay on, the dialog closes immediately.
			dismiss()
			sendResult(resultCode)
		}
	}

	override fun sendResultAndDismiss(resultCode: Int, delayed: Boolean) {
		// Must be set before dismiss(), which triggers onDismiss.
		resultSent = true
		if (delayed) {
			dismissDelayed(resultCode)
		} else {
			// onDismiss sees resultSent with no pending code and sends nothing, so the result
			// below goes out once.
			dismiss()
			sendResult(resultCode)
		}
	}

	override fun sendPositiveResultAndDismiss(delayed: Boolean) {
		sendResultAndDismiss(RESULT_POSITIVE, delayed)
	}

	override fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean) {
		// The fragment is attached only while this dialog is attached to an activity.
		if (isAdded) {
			(activity as? BaseAlarmFragmentActivity)?.attachFragment(fragment, addToBackStack, true)
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// If onDismiss is called without having called sendResultAndDismiss setting resultSent=true
		// we send RESULT_DISMISS as the result.
		if (!resultSent) {
			sendResult(RESULT_DISMISS)
		} else {
			// A delayed result whose timer was cancelled or has not fired yet is sent here. The
			// timer's callback then finds the sheet hidden and does nothing.
			pendingResultCode?.let {
				pendingResultCode = null
				sendResult(it)
			}
		}
	}
}
