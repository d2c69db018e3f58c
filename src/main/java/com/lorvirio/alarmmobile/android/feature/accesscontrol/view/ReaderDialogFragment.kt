/*
 * Dialog for commanding a single access-control reader, identified by the device id in its
 * arguments. newInstance packs the id, name, state and metric location into the arguments. The
 * presenter and the command buttons both work from that id.
 */
package com.lorvirio.alarmmobile.android.feature.accesscontrol.view

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.accesscontrol.adapters.ReaderButtonsAdapter
import com.lorvirio.alarmmobile.android.feature.accesscontrol.client.ReaderClient
import com.lorvirio.alarmmobile.android.feature.accesscontrol.presenter.ReaderPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.dialog.BaseDialogFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.CommandDeviceDialogFragment
import com.lorvirio.alarmmobile.android.view.CommandButtonsView

/**
 * Reader dialog class
 */
class ReaderDialogFragment : CommandDeviceDialogFragment<ReaderClient, ReaderDialogView, Any, ReaderButtonsAdapter>(), ReaderDialogView {

    override fun createPresenter(): ReaderPresenterImpl {
        return ReaderPresenterImpl(alarmApplication, deviceIdFromArguments)
    }

    override fun getTitleStringResId() = R.string.dialog_access_control

    /**
     * Builds the reader buttons over a new CommandButtonsView, wired to the app's polling manager
     * and the base dialog's command handler.
     */
    override fun getButtonsAdapter(): ReaderButtonsAdapter = ReaderButtonsAdapter(activity, CommandButtonsView(context), alarmApplication.uberPollingManager, mCommandButtonActionHandler, true)

    override fun updateButtons(controlButtonState: Int, disableControls: Boolean, disableAll: Boolean) {
        // Wraps the dialog's device id in a one-item list, since the buttons adapter takes a list
        // of ids.
        mButtonsAdapter.updateCommandButtons(arrayListOf(deviceIdFromArguments), controlButtonState, true, disableAll)
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: Int, deviceName: String?, deviceState: Int, viewMetricLocation: String): ReaderDialogFragment {
            val readerDialogFragment = ReaderDialogFragment()
            readerDialogFragment.arguments = BaseDialogFragment.buildBasicHomeViewDialogArguments(deviceId, deviceName, deviceState, viewMetricLocation)
            return readerDialogFragment
        }
    }
}
