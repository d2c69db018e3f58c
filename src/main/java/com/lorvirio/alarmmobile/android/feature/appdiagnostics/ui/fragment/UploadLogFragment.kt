/*
 * Log upload screen with a description text, a send button and a progress bar, each shown or
 * hidden by the presenter. The presenter is built with both result messages already read from
 * string resources. Button clicks are forwarded to it once the view exists. The active and
 * inactive states share one text view with different strings, and the screen closes by popping the
 * back stack.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.UploadLogFragmentBinding
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.client.UploadLogClient
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter.UploadLogPresenter
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter.UploadLogPresenterImpl
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.view.UploadLogView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class UploadLogFragment() : AlarmMvpFragment<UploadLogClient, UploadLogView, UploadLogPresenter>(
    R.layout.upload_log_fragment
), UploadLogView {

    private val uploadLogFragmentBinding: UploadLogFragmentBinding
        by viewBinding(UploadLogFragmentBinding::bind)

    /**
     * Messages are read here, so the presenter gets only plain strings.
     */
    override fun createPresenter(): UploadLogPresenter =
        UploadLogPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            getString(R.string.log_successfully_sent_text),
            getString(R.string.log_upload_failed_text)
        )

    override fun getTitleResource(): Int = R.string.menu_app_diagnostics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uploadLogFragmentBinding.sendLogButton.setOnClickListener {
            // Each click goes straight to the presenter, which hides this button before uploading.
            presenter.sendButtonClicked()
        }
    }

    override fun showFeatureInactiveText() {
        // Visibility is set again because hideText may have removed the view during an upload.
        uploadLogFragmentBinding.logUploadFeatureDescTextview.visibility = View.VISIBLE
        uploadLogFragmentBinding.logUploadFeatureDescTextview.text =
            getString(R.string.log_upload_inactive_desc)
    }

    override fun showFeatureActiveText() {
        uploadLogFragmentBinding.logUploadFeatureDescTextview.visibility = View.VISIBLE
        uploadLogFragmentBinding.logUploadFeatureDescTextview.text =
            getString(R.string.log_upload_active_desc)
    }

    override fun hideText() {
        // GONE rather than INVISIBLE, so the text frees its layout space while the progress bar
        // shows.
        uploadLogFragmentBinding.logUploadFeatureDescTextview.visibility = View.GONE
    }

    override fun showSendButton() {
        uploadLogFragmentBinding.sendLogButton.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        uploadLogFragmentBinding.uploadLogLoadingProgressBar.visibility = View.GONE
    }

    override fun showProgressBar() {
        uploadLogFragmentBinding.uploadLogLoadingProgressBar.visibility = View.VISIBLE
    }

    override fun hideSendButton() {
        uploadLogFragmentBinding.sendLogButton.visibility = View.GONE
    }

    override fun returnToPreviousScreen() {
        // Leaves the screen by popping the parent fragment manager's back stack; the presenter
        // calls this after either upload result.
        parentFragmentManager.popBackStack()
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow() = true
}
