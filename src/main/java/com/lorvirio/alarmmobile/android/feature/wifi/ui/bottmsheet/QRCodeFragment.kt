/*
 * Shows a Wi-Fi network's details and a QR code for it, lets the user reveal or share the
 * password, and, for the primary network, asks the presenter to trigger WPS. newInstance packs the
 * network, a primary flag and a WIFI: string into the arguments. onViewCreated reads these back,
 * fills the rows and draws the QR bitmap. The presenter reports the WPS result through
 * changeWPSButtonSuccess or changeWPSButtonFailure, which show a message and schedule the button's
 * reset after five seconds. onDestroyView cancels that pending reset.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.bottmsheet

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.WifiShareQrDialogBinding
import com.lorvirio.alarmmobile.android.feature.wifi.businessobject.AelWiFiSecurityProtocolEnum
import com.lorvirio.alarmmobile.android.feature.wifi.client.QRCodeClient
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.QRCodePresenter
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.QRCodePresenterImpl
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.QRCodeView
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.IQRouterWifiNetworkItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.barcode.utils.BarcodeUtils
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.util.intent.createTextShareIntent

class QRCodeFragment : AlarmMvpFragment<QRCodeClient, QRCodeView, QRCodePresenter>(R.layout.wifi_share_qr_dialog), QRCodeView {
    private val binding: WifiShareQrDialogBinding by viewBinding(WifiShareQrDialogBinding::bind)
    /**
     * setupView reads this unconditionally, so the CURRENT_NETWORK argument must be non-null
     * before the view is created.
     */
    private lateinit var wifiNetwork: IQRouterWifiNetworkItem
    private var isPrimary = false
    /**
     * Restores the WPS button's label and enabled state. changeWPSButton posts it, and
     * removeHandler cancels it.
     */
    private val runnable = Runnable {
        binding.btnEnableWps.text = getString(R.string.iq_router_enable_wps)
        binding.btnEnableWps.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Assigns only when the parcelable is present; otherwise the lateinit field stays
            // unset.
            it.getParcelable<IQRouterWifiNetworkItem>(CURRENT_NETWORK)?.let { network -> wifiNetwork = network }
            isPrimary = it.getBoolean(IS_PRIMARY_NETWORK)
        }
        setupView(binding)
        makeAndShowQrCode(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeHandler()
    }

    /**
     * Re-enables the WPS button that the click handler disabled, so the trigger can be retried
     * after a lost connection.
     */
    override fun <T : BaseRequest<*>?> onNoConnection(currentRequest: T) {
        super.onNoConnection(currentRequest)
        binding.btnEnableWps.isEnabled = true
    }

    private fun setupView(binding: WifiShareQrDialogBinding) {
        val descriptionResource = if (isPrimary) {
            R.string.iq_router_primary_network_text
        } else {
            R.string.iq_router_guest_network_text
        }

        // The binding field is nullable, so the description is set only when the inflated layout
        // contains that view.
        binding.qrCodeDesc?.text = resources.getString(descriptionResource)
        with(binding.ssidLine) {
            title.text = resources.getString(R.string.iq_router_ssid)
            detail.text = wifiNetwork.ssid
        }
        with(binding.passwordLine) {
            // The password row starts hidden and is shown only through the toggle button below.
            root.visibility = View.GONE
            title.text = resources.getString(R.string.iq_router_password)
            detail.text = wifiNetwork.password
        }
        with(binding.securityLine) {
            title.text = resources.getString(R.string.iq_router_security)
            // A null encryption value is mapped to -1 before the enum lookup.
            detail.text = AelWiFiSecurityProtocolEnum.fromInt(wifiNetwork.encryption ?: -1).desc
        }

        with(binding.btnShowPassword) {
            BaseBrandingUtils.setBackgroundTint(this, alarmApplication.brandingManager.getActionColor(context))
            setOnClickListener {
                // Flips the row and relabels the button to match. A visible row becomes hidden,
                // and the button then offers "show".
                val isVisible = binding.passwordLine.root.visibility == View.VISIBLE
                binding.passwordLine.root.visibility = if (isVisible) View.GONE else View.VISIBLE
                binding.btnShowPassword.text = if (isVisible) resources.getString(R.string.iq_router_show_password) else resources.getString(R.string.iq_router_hide_password)
            }
        }

        binding.btnShareWifi.setOnClickListener { shareCredentials() }

        binding.btnEnableWps.apply {
            visibility = if (isPrimary) View.VISIBLE else View.GONE
            setOnClickListener {
                // The button stays disabled until a presenter callback or onNoConnection changes
                // it again.
                binding.btnEnableWps.isEnabled = false
                presenter?.onTriggerWpsClicked()
            }
        }
    }

    // Renders the encoded network string from the arguments as a QR code
    private fun makeAndShowQrCode(binding: WifiShareQrDialogBinding) {
        // Without this argument, which newInstance leaves null for a null network, no bitmap is
        // drawn.
        val wifiNetworkString = arguments?.getString(ENCODED_URL)

        if (wifiNetworkString != null) {
            // The same value is used for width and height, so the code is square. toInt truncates,
            // so 200.7 becomes 200.
            val dimension = determineQrCodeSize()

            val qrCodeBitmap = BarcodeUtils.getQRCodeBitmapFromUrl(wifiNetworkString, dimension, dimension, 1)
            binding.qrCode.setImageBitmap(qrCodeBitmap)
        }
    }

    private fun shareCredentials() {
        val subject = resources.getString(R.string.iq_router_share_wifi)
        // The message body carries the SSID and the password as plain text.
        val messageBody = resources.getString(R.string.iq_router_share_wifi_body, wifiNetwork.ssid, wifiNetwork.password)

        // The subject string is used as the chooser's title.
        startActivity(Intent.createChooser(createTextShareIntent(messageBody), subject))
    }

    private fun determineQrCodeSize(): Int = resources.getDimension(R.dimen.qr_code_size).toInt()

    override fun changeWPSButtonSuccess() {
        val message = resources.getString(R.string.iq_router_enable_wps_sent)
        changeWPSButton(message)
    }

    override fun changeWPSButtonFailure() {
        val message = resources.getString(R.string.iq_router_enable_wps_failed)
        changeWPSButton(message)
    }

    /**
     * Both outcomes share this path: the button shows the message, stays disabled for 5000 ms, and
     * is then reset by the runnable.
     */
    private fun changeWPSButton(message: String) {
        binding.btnEnableWps.text = message
        binding.btnEnableWps.isEnabled = false
        alarmApplication.postDelayed(runnable, 5000L)
    }

    private fun removeHandler() {
        // Resets the button immediately and drops any pending reset, so the runnable never runs
        // after the view is destroyed.
        binding.btnEnableWps.text = getString(R.string.iq_router_enable_wps)
        binding.btnEnableWps.isEnabled = true
        alarmApplication.removeCallbacks(runnable)
    }

    override fun createPresenter(): QRCodePresenter = QRCodePresenterImpl(alarmApplication)

    override fun showBackArrow(): Boolean = false

    companion object {
        private const val CURRENT_NETWORK = "CURRENT_NETWORK"
        private const val IS_PRIMARY_NETWORK = "IS_PRIMARY_NETWORK"
        private const val ENCODED_URL = "ENCODED_URL"

        /**
         * A networkType of 2002 sets the primary flag, and any other value marks a guest network.
         * A null network still stores the null parcelable and a null encoded string.
         */
        fun newInstance(networkType: Int, network: IQRouterWifiNetworkItem?): QRCodeFragment {
            return QRCodeFragment().apply {
                arguments = Bundle().apply {
                    // 2002 marks the primary network
                    putBoolean(IS_PRIMARY_NETWORK, networkType == 2002)
                    putParcelable(CURRENT_NETWORK, network)
                    putString(ENCODED_URL, network?.let { makeUrlString(it) })
                }
            }
        }

        /**
         * Builds the Wi-Fi QR payload with the type fixed to WPA, whatever the network's
         * encryption. For example, SSID Home and password pw1 give "WIFI:T:WPA;S:Home;P:pw1;;".
         */
        private fun makeUrlString(networkItem: IQRouterWifiNetworkItem) = "WIFI:T:WPA;S:${networkItem.ssid};P:${networkItem.password};;"
    }

}
