/*
 * Full-screen intercom screen on top of OpenCloseDeviceFragmentV3. It supplies the layout, title,
 * presenter, polling ids and button adapter that the base class uses. The presenter gets shortcut
 * details from the "SHORTCUT_DETAILS" argument. The connect account button opens the provisioning
 * web view. When the screen starts again, onStart passes any web view result code to the presenter
 * and then clears it.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment

import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.intercom.client.IntercomClient
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.IntercomPresenter
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.OpenCloseDevicePresenter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.IntercomReaderButtonsAdapter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.ReaderButtonsAdapter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.presentable.IntercomReaderPresentable
import com.lorvirio.alarmmobile.android.feature.intercom.utils.IntercomAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.NoOpenCloseDeviceShortcutDetails
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.MultiStateItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class IntercomFragment : OpenCloseDeviceFragmentV3<IntercomReaderPresentable, ReaderButtonsAdapter, NoOpenCloseDeviceShortcutDetails, IntercomClient>() {
    override fun getLayoutResource(): Int {
        return R.layout.intercom_fragment
    }

    override fun getTitleResource(): Int {
        return R.string.intercom_title
    }

    override fun createPresenter(): IntercomPresenter {
        // If there are no arguments or the key is missing, the presenter gets null shortcut
        // details.
        return IntercomPresenter(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), arguments?.getParcelable<NoOpenCloseDeviceShortcutDetails>("SHORTCUT_DETAILS"))
    }

    /**
     * These are the reader ids that the shared polling manager is polling for buzz/open.
     */
    override fun getPollingIds(): Set<Int> {
        return alarmApplication.uberPollingManager.pollingButterflyMXBuzzOpenReaderIds
    }

    override fun getNoDeviceString(): Int {
        return R.string.intercom_not_connected_message
    }

    override fun createButtonsAdapter(): IntercomReaderButtonsAdapter {
        // The adapter draws into commandButtonsView, and this fragment receives its clicks.
        return IntercomReaderButtonsAdapter(context, commandButtonsView, this, 2)
    }

    /**
     * The selected device ids, the selected state, the all-open-or-closed flag, the hide-disabled
     * setting and the given polling ids are passed to the adapter. Nothing is done if
     * getButtonsAdapter returns null.
     */
    override fun updateCommandButtons(butterflyBuzzOpenPollingIds: MutableList<Int>) {
        // The buttons adapter is made on first use, once the command buttons view is bound.
        getButtonsAdapter()?.let { buttonsAdapter ->
            buttonsAdapter.updateCommandButtons(basicSingleMultiView.getSelectedDevicesIds(), basicSingleMultiView.selectedDeviceState, basicSingleMultiView.isSelectedDeviceStateAllOpenOrClosed(), shouldHideDisabledButtons(), butterflyBuzzOpenPollingIds)
        }
    }

    /**
     * Used in onViewCreated to log the link-account tap.
     */
    private val analyticsLogger = IntercomAnalyticsLogger("Feature")

    /**
     * Selecting a malfunctioning device does nothing on this screen.
     */
    override fun onMalfunctionDeviceSelected(offlineItem: MultiStateItem) {
    }

    override val dialogRequestCode: Int
        get() = 4

    override fun onStart() {
        super.onStart()

        // A result is present only after another screen has left one for this fragment.
        val results = getFragmentResults()

        if (results != null) {
            // The app code is -1 when the key is missing. The presenter is cast to the
            // OpenCloseDevicePresenter type that declares onWebViewResult.
            val appCode = results.getInt("EXTRA_WEBVIEW_APPCODE", -1)
            (presenter as OpenCloseDevicePresenter<IntercomReaderPresentable, NoOpenCloseDeviceShortcutDetails, IntercomClient>).onWebViewResult(WebViewAppCodeEnum.fromInt(appCode))
            // Clearing the results makes sure a later onStart does not pass the same result to the
            // presenter again.
            clearFragmentResults()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is looked up as nullable, and the listener is attached only if the inflated
        // layout contains it.
        val connectAccountButton = view.findViewById<View?>(R.id.connect_account_button)
        if (null != connectAccountButton) {
            connectAccountButton.setOnClickListener {
                // The fragment's listenerTag is passed to the web view, the same way the card
                // passes its tag.
                val webViewFragment = WebViewBasicFragment.newInstance(
                    WebViewItemEnum.BUTTERFLY_MX_PROVISIONING,
                    R.string.intercom_title,
                    true,
                    listenerTag
                )
                startNewFragment(webViewFragment, true)
                // The tap is logged after the web view fragment has been started.
                analyticsLogger.logLinkBMXAccount()
            }
        }
    }

    companion object
}
