/*
 * Android screen for the stay-logged-in password login. It inflates the layout, forwards focus,
 * click, back and cancel events to the presenter, and carries out the presenter's view calls such
 * as toasts, dialogs, footer visibility and leaving the screen. Cancel and back both show a
 * confirmation dialog tagged with REQUEST_FINISH. Its result comes back through onDialogFinished,
 * which asks the presenter to exit. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.AmbientStayLoggedInFragmentBinding
import com.lorvirio.alarmmobile.android.feature.passwordlogin.client.AmbientStayLoggedInClient
import com.lorvirio.alarmmobile.android.feature.passwordlogin.presenter.AmbientStayLoggedInPresenter
import com.lorvirio.alarmmobile.android.feature.passwordlogin.presenter.AmbientStayLoggedInPresenterImpl
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.model.LoginErrorModel
import com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.view.AmbientStayLoggedInView
import com.lorvirio.alarmmobile.android.feature.userengagement.UserEngagementWizardActivity
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.ToolbarView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.DialogFactory

/**
 * Fragment screen for logging in using a password to resume the existing session.
 */
class AmbientStayLoggedInFragment
    : AlarmMvpFragment<AmbientStayLoggedInClient, AmbientStayLoggedInView, AmbientStayLoggedInPresenter>(),
    AmbientStayLoggedInView {

    companion object {

        /**
         * Request code that ties the cancel confirmation dialog to its result in onDialogFinished.
         */
        private const val REQUEST_FINISH = 5
    }

    // Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
    private var mViewBinding : AmbientStayLoggedInFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mViewBinding = AmbientStayLoggedInFragmentBinding.inflate(inflater, container, false)
        mViewBinding?.run {
            passcodeLoginPassword.setOnFocusChangeListener { _, hasFocus ->
                presenter.onPasswordFocusChange(hasFocus)
            }

            passcodeLoginButton.setOnClickListener {
                // A null text becomes an empty string, so the presenter's empty-password check
                // covers that case too.
                presenter.onLoginButtonClicked(passcodeLoginPassword.text?.toString() ?: "")
            }
        }

        // toolBarCancelButton is not part of this binding, so it is wired outside the run block.
        toolBarCancelButton.setOnClickListener { presenter.onCancelButtonClicked() }

        return mViewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        showToolBarCancelButton(true)
        (activity as? ToolbarView)?.apply {
            setToolbarInfo("", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mViewBinding = null
    }

    override fun handleBackButton(): Boolean {
        // The back press goes to the presenter, which shows the cancel confirmation, and true is
        // returned in every case.
        presenter.onBackButtonPressed()

        return true
    }

    override fun isSecure(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleResource(): Int {
        return R.string.empty_string
    }

    override fun createPresenter(): AmbientStayLoggedInPresenter {
        return AmbientStayLoggedInPresenterImpl(alarmApplication)
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
    }

    override fun updateFooterVisibility(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden footer takes no layout space.
        alarmActivity.setFooterVisibility(if (show) View.VISIBLE else View.GONE)
    }

    override fun showEmptyPasswordToast() {
        showToastFromBackground(resources.getString(R.string.passcode_toast_empty_password))
    }

    override fun showLoginDialog() {
        // The progress dialog is tagged with this class's canonical name.
        showFragmentDialog(DialogFactory.buildProgressDialog(AmbientStayLoggedInFragment::class.java.canonicalName,
            3,
            getString(R.string.login_progress_dialog_logging_in_message)))
    }

    override fun showLoginErrorToast(errorModel: LoginErrorModel) {
        showToastFromBackground(errorModel.errorMsgResId)
    }

    override fun dismissActiveDialog() {
        super.dismissActiveDialog()
    }

    override fun exitActivity() {
        // finish the wizard activity, otherwise clear the main activity's back stack
        val activity = (alarmActivity as? UserEngagementWizardActivity)
        // If the host is neither of these activities, nothing happens.
        if (activity != null) {
            activity.finish()
        } else {
            (alarmActivity as? MainActivity)?.clearBackStack(true)
        }
    }

    override fun showCancelConfirmationDialog() {
        // Built with this fragment and REQUEST_FINISH so that its result can be matched in
        // onDialogFinished.
        showFragmentDialog(AlarmDialogFragmentNew.Builder(this, REQUEST_FINISH)
            .title(R.string.ambient_settings_confirmation_title)
            .message(R.string.ambient_keep_me_logged_in_cancel_message)
            .positiveButton(R.string.ambient_go_back)
            .negativeButton(R.string.continue_text)
            .build())
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        // Only a REQUEST_FINISH result with resultCode 0 exits; any other code or dialog is left
        // to the base class.
        if (requestCode == REQUEST_FINISH && resultCode == 0) {
            presenter.onCancelDialogConfirmed()
        } else {
            super.onDialogFinished(requestCode, resultCode, data)
        }
    }
}
