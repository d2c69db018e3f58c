/*
 * Holds the SSID, security type and passphrase the user is editing, and turns each edit into
 * enabling or disabling the Connect button. onStart seeds these values from the
 * WiFiNetworkProperties passed in. An empty SSID switches the screen into manual add mode, with
 * SSID and security fields. Connect or the keyboard Done key validates the values again and writes
 * them back into that same properties object before handing it to the view. Every view call is
 * null-safe, so events that arrive after the view is detached only update the held values.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiConnectStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.WiFiNetworkProperties
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.WiFiConnectView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.AdcNetworkUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Presenter for the Wi-Fi connect screen
 */
class WiFiConnectPresenterImpl(application: AlarmApplication,
                               msaManager: IMultiSystemAccessManager,
                               requestProcessor: IRequestProcessor,
                               private var wiFiNetworkProperties: WiFiNetworkProperties,
                               private val wiFiConnectStrings: WiFiConnectStrings) :
        AlarmPresenterImpl<WiFiConnectView, AlarmNoClient>(application, msaManager, requestProcessor),
        WiFiConnectPresenter {

    /**
     * A passphrase needs at least 5 characters when the security string has only the WEP
     * capability, and at least 8 characters otherwise.
     */
    companion object {
        private const val MIN_WEP_LENGTH: Int = 5
        private const val MIN_WPA_LENGTH: Int = 8
    }

    /**
     * These edits stay local until a valid save. Security counts as open only when it equals the
     * localized string for NONE.
     */
    private var currentSecurity: String = ""
    private var currentPassphrase: String = ""
    private var currentSSID: String = ""

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onCreate() {
        super.onCreate()
        // Starts as the localized "none" label so isSecured() is false, until onStart replaces it
        // with the network's capabilities string.
        currentSecurity = this.resources.getString(WiFiNetworkSecurityType.NONE.value)
    }

    override fun onStart() {
        super.onStart()
        BaseLogger.pd("onStart: $wiFiNetworkProperties")

        currentSecurity = wiFiNetworkProperties.capabilities
        // An empty SSID means the user is adding a network by hand; the flag is stored on the
        // shared properties object, so whoever receives the object sees it.
        wiFiNetworkProperties.isManuallyConfigured = wiFiNetworkProperties.ssid.isEmpty()

        currentSSID = wiFiNetworkProperties.ssid
        currentPassphrase = wiFiNetworkProperties.password

        // Manual mode needs the SSID and security pickers, while a known network only needs the
        // passphrase.
        with(view) {
            if (wiFiNetworkProperties.isManuallyConfigured) {
                this?.updateToolbarTitle(wiFiConnectStrings.addNetwork)
                this?.showSsidViewAndKeyboard()
                this?.showSecurityView()
            } else {
                this?.updateToolbarTitle(wiFiNetworkProperties.ssid)
                this?.showPassphraseViewAndKeyboard()
            }
        }
    }

    override fun onClickActionConnect() {
        savePropertiesAndCloseView()
    }

    override fun onClickKeyboardEnterOrDone() {
        savePropertiesAndCloseView()
    }

    /**
     * Next only moves focus away by hiding the keyboard; it neither validates nor saves.
     */
    override fun onClickKeyboardNext() {
        view?.hideKeyboard()
    }

    override fun onClickActionCancel() {
        with(view) {
            this?.hideKeyboard()
            this?.closeView()
        }
    }

    /**
     * Validation reruns on every keystroke. For example, a WPA network with the 7-character
     * "abcdefg" keeps Connect disabled, and the eighth character enables it.
     */
    override fun onPassphraseTextChanged(passphrase: String) {
        currentPassphrase = passphrase
        with(view) {
            if (validateAllFields()) {
                this?.enableConnectButton()
            } else {
                this?.disableConnectButton()
            }
        }
    }

    /**
     * An SSID cleared to empty disables Connect whatever the security or passphrase.
     */
    override fun onSSIDTextChanged(ssid: String) {
        currentSSID = ssid
        with(view) {
            if (validateAllFields()) {
                this?.enableConnectButton()
            } else {
                this?.disableConnectButton()
            }
        }
    }

    /**
     * Picking a secured type shows the passphrase field and gates Connect on its length and the SSID. Picking
     * an open type hides the field, because no passphrase is needed.
     */
    override fun onSecurityItemSelected(security: String) {
        currentSecurity = security
        with(view) {
            if (isSecured()) {
                this?.showPassphraseViewAndKeyboard()
                if (validateAllFields()) {
                    this?.enableConnectButton()
                } else {
                    this?.disableConnectButton()
                }
            } else {
                if (isSSIDValid()) {
                    this?.enableConnectButton()
                }
                this?.hidePassphraseView()
            }
        }
    }

    /**
     * For example, "12345" passes for a WEP-only network but fails for WPA, because 5 < 8.
     */
    private fun isPassphraseValid(): Boolean {
        val minLength = if (AdcNetworkUtils.hasWepCapabilityOnly(currentSecurity)) MIN_WEP_LENGTH else MIN_WPA_LENGTH
        return currentPassphrase.length >= minLength
    }

    private fun isSSIDValid(): Boolean {
        return currentSSID.isNotEmpty()
    }

    /**
     * Any string other than the NONE label counts as secured, including capability strings that
     * match no enum label.
     */
    private fun isSecured(): Boolean {
        return currentSecurity != this.resources.getString(WiFiNetworkSecurityType.NONE.value)
    }

    /**
     * An open network needs only a non-empty SSID, and a secured one also needs a long enough
     * passphrase.
     */
    private fun validateAllFields(): Boolean {
        return isSSIDValid() && (!isSecured() || isPassphraseValid())
    }

    /**
     * Invalid input only hides the keyboard and leaves the screen open. Valid input changes the
     * passed-in properties object in place, so any holder of that reference sees the new values.
     * The password is written only for secured networks, so switching to open keeps whatever
     * password the object already had.
     */
    private fun savePropertiesAndCloseView() {
        if (validateAllFields()) {
            with(wiFiNetworkProperties) {
                ssid = currentSSID
                capabilities = currentSecurity
                isOpen = !isSecured()
                if (isSecured()) {
                    password = currentPassphrase
                }
            }
            with(view) {
                this?.hideKeyboard()
                BaseLogger.pd("savePropertiesAndCloseView: $wiFiNetworkProperties")
                this?.savePropertiesAndCloseView(wiFiNetworkProperties)
            }
        } else {
            view?.hideKeyboard()
        }
    }
}
