/*
 * Shows a paged action sheet as a bottom sheet dialog fragment, builds its content from a
 * presenter and reports a result code when it closes. The presenter passed to the constructor is
 * stored in PresenterCache under a key from the arguments. A fragment recreated with a null
 * presenter reads it back from the cache under that key. onDestroy keeps the cache entry when the
 * destroy follows onSaveInstanceState. resultSent and pendingResultCode decide what onDismiss
 * reports: 3 when no result was requested, otherwise a code still waiting on a delayed dismiss.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetViewModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.ActionSheetPresenter
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmBottomSheetDialogFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.util.PresenterCache
import com.lorvirio.alarmmobile.commonui.util.snackbar.showSnackbar
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionSheet<C : AlarmClient>(
    presenter: ActionSheetPresenter<C>? = null
) : AlarmBottomSheetDialogFragment(), BaseActionSheetView<C> {

    companion object {
        /**
         * The args bundle is where getPresenterKey, getTargetFragmentTag and getRequestCode read
         * PRESENTER_KEY, TARGET_FRAGMENT and REQUEST_CODE, so it must be set before the lazy
         * presenter is first read.
         */
        fun newInstance(actionSheetPresenter: ActionSheetPresenter<*>, args: Bundle): ActionSheet<*> {
            val actionSheet = ActionSheet(actionSheetPresenter)
            actionSheet.arguments = args
            return actionSheet
        }
    }

    private val presenterCache = PresenterCache

    /**
     * On first access, a constructor presenter is cached under the key, while a null one falls
     * back to the cache. The unchecked cast may still give null when nothing is cached, and
     * onStart then dismisses. With no PRESENTER_KEY the key is "ActionSheet".
     */
    private val actionSheetPresenter: ActionSheetPresenter<C>? by lazy {
        if (presenter != null) {
            presenter.also {
                presenterCache.cache(getPresenterKey(), it)
            }
        } else {
            presenterCache.get(getPresenterKey()) as ActionSheetPresenter<C>?
        }
    }

    /** @suppress */
    fun getPresenter(): ActionSheetPresenter<C>? = actionSheetPresenter

    /**
     * Set in getCustomView and cleared in onDestroyView, so every use goes through a null check.
     */
    private var actionSheetView: ActionSheetView? = null

    /**
     * True between onSaveInstanceState and the next onResume; onDestroy reads it to keep the
     * cached presenter for a recreated instance.
     */
    private var isDestroyedBySystem: Boolean = false
    /**
     * Set by sendResultAndDismiss; while false, onDismiss reports code 3.
     */
    private var resultSent = false
    /**
     * Holds the code while a delayed dismiss waits, so that onDismiss can send it if the sheet
     * closes some other way first.
     */
    private var pendingResultCode: Int? = null

    fun getPresenterKey(): String =
        arguments?.getString("PRESENTER_KEY") ?: ActionSheet::class.java.simpleName

    override fun onStart() {
        super.onStart()

        // With no presenter, for example when the cache was empty after recreation, the sheet
        // closes at once, and onDismiss then reports 3.
        if (actionSheetPresenter == null) {
            dismiss()
        } else {
            // Posting runs the haptic feedback from the view's message queue instead of during
            // onStart.
            actionSheetView?.post {
                actionSheetView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.NoShapeBottomSheetDialog
    }

    override fun getCustomView(): View? {
        // Attached each time the view is created, paired with detachView in onDestroyView.
        actionSheetPresenter?.attachView(this, null)

        val view = ActionSheetView(requireContext())
        actionSheetView = view
        actionSheetPresenter?.let {
            // Only the first element of the accessibility title pair is used. The dismiss lambda
            // lets the view close the dialog.
            val viewModel = ActionSheetViewModel(
                    accessibilityTitleRes = it.getAccessibilityTitlePair().first,
                    actionSheetModels = it.getActionSheetModels(),
                    adapterDelegates = it.getAdapterDelegates(),
                    initialPageIndex = it.getInitialPageIndex(),
                    hidePoweredByIcon = it.shouldHidePoweredByIcon(),
                    actionSheetTitle = it.getActionSheetTitle(),
                    customButtonDelegates = it.getCustomButtonsAdapterDelegates(),
                    dismissActionSheet = { dismiss() }
            )

            view.render(viewModel)
        }
        // Without a presenter the view is still returned, but unrendered.
        return actionSheetView
    }

    /** @suppress */
    override fun getViewContext() = context

    /** @suppress */
    override fun getTargetFragmentTag() = arguments?.getString("TARGET_FRAGMENT")

    /** @suppress */
    override fun getRequestCode() = arguments?.getInt("REQUEST_CODE") ?: 0

    override fun onResume() {
        super.onResume()
        isDestroyedBySystem = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the coming destroy as a possible recreation; onResume clears the mark if the
        // fragment comes back.
        isDestroyedBySystem = true
    }

    override fun prepareIntent(intent: Intent) {
        super.prepareIntent(intent)
        // The page index is null when the view has already been destroyed.
        actionSheetPresenter?.prepareIntent(intent, actionSheetView?.getCurrentPageIndex())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a destroy not preceded by onSaveInstanceState releases the presenter and its cache
        // entry. Otherwise both survive for the recreated instance.
        if (!isDestroyedBySystem) {
            getPresenter()?.onDestroy()
            presenterCache.remove(getPresenterKey())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getCustomView makes a new view, so the old reference is dropped along with the presenter
        // link.
        actionSheetPresenter?.detachView()
        actionSheetView = null
    }

    /** @suppress */
    override fun setBottomSheet(
        layout: FrameLayout,
        dialog: BottomSheetDialog,
        behavior: BottomSheetBehavior<View>?
    ) {

        super.setBottomSheet(layout, dialog, behavior)

        // Dragging down hides the sheet directly instead of stopping at the collapsed state.
        behavior?.skipCollapsed = true
    }

    override fun <T : BaseRequest<*>> onNoConnection(request: T) {}

    /** @suppress */
    override fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean) {
        // Ignored when the fragment is detached or hosted by another activity type.
        if (isAdded) {
            (activity as? BaseAlarmFragmentActivity)?.attachFragment(fragment, addToBackStack, true)
        }
    }

    // The recycler view in the main action sheet has a grace period before a row item press event can be triggered,
    // so we force a dismiss after a delay if the action sheet is still showing.
    fun dismissDelayed(resultCode: Int) {
        // With no context, the method returns without dismissing or sending a result.
        val context = context ?: return

        val actionSheetView = actionSheetView
        if (actionSheetView != null) {
            // With accessibility enabled there is no timed wait: the sheet closes and the result
            // is sent at once.
            val accessibilityManager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                dismiss()
                sendResult(resultCode)
                return
            }

            val handler = Handler(context.mainLooper)
            // Kept so onDismiss can send it if the sheet is closed before the timer fires.
            pendingResultCode = resultCode

            val dismissAction = Runnable {
                // If the view is no longer shown, nothing runs and pendingResultCode is left for
                // onDismiss. Clearing it before dismiss stops onDismiss from sending the code a
                // second time.
                if (actionSheetView.isShown) {
                    pendingResultCode = null
                    dismiss()
                    sendResult(resultCode)
                }
            }

            // The wait is 3000 ms with more than one page and 1000 ms otherwise.
            if (actionSheetView.getPageCount() > 1) {
                // There are multiple pages, add a longer grace period for manual swiping.
                handler.postDelayed(dismissAction, 3000L)
            } else {
                // There is only a single page and we can dismiss quicker
                handler.postDelayed(dismissAction, 1000L)
            }

            // Listen for any touch events so we can extend the grace period and not prematurely dismiss the dialog.
            actionSheetView.setOnInterceptTouchEventListener {
                // Each intercepted touch restarts the timer. For example, a touch 800 ms into a
                // 1000 ms wait moves the dismiss to 1800 ms.
                handler.removeCallbacks(dismissAction)
                handler.postDelayed(dismissAction, if (actionSheetView.getPageCount() > 1) 3000L else 1000L)
            }
        } else {
            dismiss()
            sendResult(resultCode)
        }
    }

    /** @suppress */
    override fun sendResultAndDismiss(resultCode: Int, dismissDelayed: Boolean) {
        // Set before either path so onDismiss never adds the code-3 result.
        resultSent = true

        if (dismissDelayed) {
            dismissDelayed(resultCode)
        } else {
            // Dismiss bottom sheet immediately
            dismiss()
            // pendingResultCode stays null here, so onDismiss sends nothing extra.
            sendResult(resultCode)
        }
    }

    /** @suppress */
    override fun sendPositiveResultAndDismiss(dismissDelayed: Boolean) {
        // Code 1 is the positive result.
        sendResultAndDismiss(1, dismissDelayed)
    }

    /** @suppress  */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Covers closes with no requested result, such as a swipe, back press or the dismiss from
        // onStart.
        if (!resultSent) {
            sendResult(3)
        } else {
            // Sends the code of a delayed dismiss that another close overtook.
            pendingResultCode?.let {
                pendingResultCode = null
                sendResult(it)
            }
        }
    }

    public override fun refresh(actionSheetModels: List<ActionSheetModel>) {
        // A no-op once the view is destroyed.
        actionSheetView?.refresh(actionSheetModels)
    }

    public override fun updateButtons(actionSheetButtons: List<ActionSheetButtonModel>) {
        actionSheetView?.updateButtons(actionSheetButtons)
    }

    /** @suppress */
    override fun createPresenter(): ActionSheetPresenter<C>? {
        return getPresenter()
    }

    /** @suppress */
    override fun getCurrentPageIndex(): Int {
        // Falls back to page 0 without a view.
        return actionSheetView?.getCurrentPageIndex() ?: 0
    }

    /** @suppress */
    override fun displayConfirmationSnackbar(
        @StringRes messageResId: Int,
        deviceName: String
    ) {
        (activity as? BaseAlarmFragmentActivity)?.run {
            val accessibilityManager = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // The snackbar is only shown when accessibility is enabled, with deviceName formatted
            // into the message.
            if (accessibilityManager.isEnabled) {
                val confirmationMsg = getString(messageResId, deviceName)
                showSnackbar(confirmationMsg)
            }
        }
    }

    /** @suppress */
    override fun getViewMetricLocation(): String? {
        // This sheet reports no metric location.
        return null
    }

}
