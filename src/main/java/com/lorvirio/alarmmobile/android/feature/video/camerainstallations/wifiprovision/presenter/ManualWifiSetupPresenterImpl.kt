/*
 * Runs the manual Wi-Fi entry step of a camera installation. It loads the encryption options and
 * the page constraints (disallowed characters and the default encryption type) at the same time,
 * then either shows the preselected network or lists only the manually selectable encryption and
 * algorithm options in two spinners. Spinner callbacks record the chosen encryption and algorithm,
 * and each encryption change refills the algorithm spinner. Validation checks the SSID and
 * password against the disallowed characters, builds a WifiNetworkListItem and starts the
 * connecting screen. Values passed to setExistingValues before initializeProperties are what
 * initializeUi and the default-position lookups read.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WifiNetworkListItem
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionAlgorithmProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.WifiProvisionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.wifiprovision.ui.view.ManualWifiSetupView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.webservice.response.WifiEncryptionTypeEnum
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ManualWifiSetupPresenterImpl(
    alarmApplication: AlarmApplication,
    private val isSelectedWifiNetworkProvided: Boolean,
    currentInstallingCamera: SharedInstallingCamera,
    dependencyProvider: WifiProvisionDependencyProvider = WifiProvisionDependencyProvider()
) : BaseWifiProvisionPresenter<ManualWifiSetupView, AlarmNoClient>(
    alarmApplication,
    currentInstallingCamera,
    dependencyProvider
), ManualWifiSetupPresenter {

    /**
     * Indexes last sent to the view as the spinner selections.
     */
    private var defaultAlgorithmPosition = 0
    private var defaultEncryptionPosition = 0
    /**
     * Filled from the constraints response; getInvalidCharacters reads it, so validating before
     * loading finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var disallowedCharacters: Set<Char>
    private lateinit var disallowedCharactersRepresentation: String
    /**
     * Set by the spinner callbacks or restored by setExistingValues; updateNextButton checks
     * whether the encryption property is initialized before reading it.
     */
    private lateinit var selectedAlgorithmProperty: WirelessEncryptionAlgorithmProperties
    private lateinit var selectedEncryptionProperty: WirelessEncryptionProperties
    private var wifiNetworkItem: WifiNetworkListItem? = null

    /**
     * Replaced by the constraints response and used to find the default entry in the encryption
     * spinner.
     */
    internal var defaultManualEncryptionType = WifiEncryptionTypeEnum.WPA2.value
    /**
     * -1 means no restored position, so the defaults are looked up instead.
     */
    private var previouslySelectedAlgorithmPosition = -1
    private var previouslySelectedEncryptionPosition = -1

    override fun createClient(): AlarmNoClientImpl {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    private fun initializeUi() {
        if (isSelectedWifiNetworkProvided) {
            val selectedWirelessNetworkName = wifiNetworkItem?.wifiName ?: ""
            view?.updateUiWithSelectedWifiNetwork(selectedWirelessNetworkName)
        }
        else {
            // The filtered lists replace the base class lists, so spinner positions passed to
            // setEncryptionPropertyValue and setAlgorithmPropertyValue index into these filtered
            // lists.
            encryptionProperties = encryptionProperties.filter { wireless ->
                wireless.manualSelectionAllowed
            }
            algorithmProperties = algorithmProperties.filter { wireless ->
                wireless.manualSelectionAllowed
            }

            updateEncryptionPropertiesSpinner()
            view?.displayManualWifiSetupScreen()
        }
    }

    private fun updateEncryptionPropertiesSpinner() {
        defaultEncryptionPosition = getDefaultEncryptionPosition()
        view?.updateEncryptionPropertiesSpinner(
            encryptionProperties.map { it.displayName },
            defaultEncryptionPosition
        )
    }

    /**
     * Called on every encryption change with that encryption's default algorithm.
     */
    private fun updateAlgorithmPropertiesSpinner(encryptionDefaultAlgorithm: Int) {
        defaultAlgorithmPosition = getDefaultAlgorithmPosition(encryptionDefaultAlgorithm)
        view?.updateAlgorithmPropertiesSpinner(
            algorithmProperties.map { it.displayName },
            defaultAlgorithmPosition
        )
        // Clearing the restored position here means it applies only to the first fill; later
        // encryption changes fall back to the encryption's default algorithm.
        previouslySelectedAlgorithmPosition = -1
    }


    /**
     * Both the encryption options and the constraints must be loaded to skip the fetch.
     */
    private val propertiesInitialized: Boolean
        get() {
            return areEncryptionPropertiesInitialized() && ::disallowedCharacters.isInitialized
        }
    override fun initializeProperties() {
        if (propertiesInitialized) {
            initializeUi()
        }
        else {
            // The constraints fetch runs concurrently with getEncryptionProperties. awaitAll holds
            // initializeUi until both finish, and if either fails it throws, so initializeUi is
            // not reached.
            launchInCoroutineScope {
                val deferredManualWifiSetupConstraints = async {
                    val wifiProvisionRepository = wifiProvisionRepository
                    wifiProvisionRepository.getManualSetupPageConstraints().let { resource ->
                        disallowedCharacters = resource.disallowedSsidOrPasswordCharactersSet
                        disallowedCharactersRepresentation = resource.disallowedSsidOrPasswordCharactersSet
                            .joinToString(separator = " ")
                        defaultManualEncryptionType = resource.defaultManualEncryptionType
                    }
                }

                awaitAll(getEncryptionProperties(), deferredManualWifiSetupConstraints)
                initializeUi()
            }
        }
    }

    /**
     * Example: if the filtered list holds the default type at index 2, the result is 2; if the
     * type is absent, indexOfFirst gives -1 and the result falls back to 0.
     */
    private fun getDefaultEncryptionPosition(): Int {
        return if(previouslySelectedEncryptionPosition == -1) {
            val defaultPosition = encryptionProperties.indexOfFirst { it.encryption == defaultManualEncryptionType }
            return if (propertyFoundAtValidPosition(defaultPosition)) defaultPosition else 0
        } else {
            previouslySelectedEncryptionPosition
        }
    }

    /**
     * Same lookup as for encryption, matching algorithmProperties by the given algorithm id.
     */
    private fun getDefaultAlgorithmPosition(encryptionAlgorithm: Int): Int {
        return if (previouslySelectedAlgorithmPosition == -1) {
            val defaultPosition = algorithmProperties.indexOfFirst { it.algorithm == encryptionAlgorithm }
            return if (propertyFoundAtValidPosition(defaultPosition)) defaultPosition else 0
        } else {
            previouslySelectedAlgorithmPosition
        }
    }

    /**
     * A null item or null encryption fields leave the current selections unchanged, but the item
     * and both positions are always overwritten.
     */
    override fun setExistingValues(
        wifiNetworkItem: WifiNetworkListItem?,
        previouslySelectedEncryptionPosition: Int,
        previouslySelectedAlgorithmPosition: Int
    ) {
        wifiNetworkItem?.encryption?.let { encryption ->
            selectedEncryptionProperty = encryption
        }
        wifiNetworkItem?.encryptionAlgorithm?.let { algorithm ->
            selectedAlgorithmProperty = algorithm
        }
        this.wifiNetworkItem = wifiNetworkItem
        this.previouslySelectedEncryptionPosition = previouslySelectedEncryptionPosition
        this.previouslySelectedAlgorithmPosition = previouslySelectedAlgorithmPosition
    }

    /**
     * Example: input "ab;c" with disallowed {';', ' '} returns ";". Each offending character
     * appears once, in the set's iteration order.
     */
    private fun getInvalidCharacters(input: String): String {
        if (StringUtils.isNullOrEmpty(input)) {
            return ""
        }
        return disallowedCharacters.filter {
            input.contains(it)
        }.toSet().joinToString("")
    }

    /**
     * Shows the SSID error dialog with the offending characters and the full disallowed list.
     */
    private fun isSsidValid(ssid: String): Boolean {
        val invalidCharacters = getInvalidCharacters(ssid)
        if (invalidCharacters.isNotEmpty()) {
            //display error message
            view?.displaySsidErrorDialog(invalidCharacters, disallowedCharactersRepresentation)
            return false
        }
        return true
    }
    /**
     * Networks with NONE encryption skip the password check because no password is sent.
     */
    private fun isPasswordValid(password: String): Boolean {
        if (isUnsecuredEncryptionPropertySelected()) {
            return true
        }
        val invalidCharacters = getInvalidCharacters(password)
        if (invalidCharacters.isNotEmpty()) {
            view?.displayPasswordErrorDialog(invalidCharacters, disallowedCharactersRepresentation)
            return false
        }
        return true
    }

    private fun isUnsecuredEncryptionPropertySelected() = selectedEncryptionProperty.encryption == WifiEncryptionTypeEnum.NONE.value

    /**
     * position indexes the filtered encryptionProperties list.
     */
    override fun setEncryptionPropertyValue(position: Int) {
        // this.value is based on when the encryption selected changes in the spinner
        selectedEncryptionProperty = encryptionProperties[position]
        if (isUnsecuredEncryptionPropertySelected()) {
            view?.unsecuredWifiEncryptionAlgorithmSelected()
        } else {
            view?.securedWifiEncryptionAlgorithmSelected()
        }
        //update algorithms list on new encryption selection
        updateAlgorithmPropertiesSpinner(selectedEncryptionProperty.defaultAlgorithm)
    }

    override fun setAlgorithmPropertyValue(position: Int) {
        selectedAlgorithmProperty = algorithmProperties[position]
    }

    /**
     * The Next button stays disabled until an encryption is chosen. Both bounds are inclusive:
     * with a minimum of 8 and a maximum of 63, a length of 8 or 63 enables the button and 64
     * disables it.
     */
    override fun updateNextButton(passwordLength: Int) {
        if (!this::selectedEncryptionProperty.isInitialized) {
            view?.disableNextButton()
            return
        }
        val minCharacters = selectedEncryptionProperty.minimumPasswordCharacterCount
        if(passwordLength > selectedEncryptionProperty.maximumPasswordCharacterCount ||
            minCharacters > passwordLength ){
            view?.disableNextButton()
        }
        else {
            view?.enableNextButton()
        }
    }

    /**
     * The SSID is checked first, and && stops there on failure, so at most one error dialog
     * appears.
     */
    override fun validateInputFields(ssid: String, password: String) {
        if (isSsidValid(ssid) && isPasswordValid(password)) {
            wifiNetworkItem = WifiNetworkListItem().apply {
                wifiName = ssid
                // Unsecured networks carry an empty password even if the user typed one.
                this.password = if (!isUnsecuredEncryptionPropertySelected()) password else ""
                encryption = selectedEncryptionProperty
                encryptionAlgorithm = selectedAlgorithmProperty
            }

            // wifiNetworkItem was assigned on the line above, so the non-null assertion holds.
            launchConnectingToNetworkScreen(wifiNetworkItem!!)
        }
    }

    /**
     * indexOfFirst returns -1 when nothing matches.
     */
    private fun propertyFoundAtValidPosition(indexOfProperty: Int) = indexOfProperty >= 0

    companion object
}
