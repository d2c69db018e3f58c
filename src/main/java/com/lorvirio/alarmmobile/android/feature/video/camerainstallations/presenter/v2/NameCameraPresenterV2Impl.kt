/*
 * Filters a camera name as the user types it. It caps the name at 16 characters, rejects a leading
 * space and strips characters that match a pattern loaded from the repository. onViewCreated
 * fetches the pattern and its error text in a coroutine and stores them in two fields that
 * validateInputText reads on every edit. validateInputText returns null to accept an edit, or a
 * replacement sequence, and as side effects updates the length counter, the Next button and the
 * error label. The repository delegate is registered in attachView and unregistered in detachView,
 * and the trimmed name is saved on the selected device when Next is clicked.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.v2

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2Impl
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui.BaseInstallationViewV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InputTextDetails
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.dependencyprovider.VideoDeviceInstallationDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.repository.VideoDeviceInstallationRepository
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.v2.NameCameraViewV2
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.GetDeviceNameValidationRegExInfoResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.presenter.noClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

import java.util.regex.Matcher

import kotlinx.coroutines.launch

class NameCameraPresenterV2Impl(
    application: AlarmApplication,
    currentlySelectedDevice: CurrentlySelectedDevice,
    dependencyProvider: VideoDeviceInstallationDependencyProvider = VideoDeviceInstallationDependencyProvider()
) : BaseInstallationPresenterV2Impl<NameCameraViewV2>(application, currentlySelectedDevice,dependencyProvider),
    NameCameraPresenterV2 {

    /**
     * Replaced, together with invalidCharacterError, once getRegularExpressionInformation returns;
     * until then validateInputText works with this initial value.
     */
    private var specialCharactersRegex: Regex = Regex("")
    private var invalidCharacterError: String = ""
    /**
     * Built for the model name of the selected device, so the validation rule is fetched per
     * model.
     */
    private val repository: VideoDeviceInstallationRepository =
        dependencyProvider.provideNameDeviceValidationRepository(mAlarmApplication, currentlySelectedDevice.modelName)


    override fun attachView(view: BaseInstallationViewV2?, viewProperties: ViewProperties) {
        super.attachView(view, viewProperties)
        // Registered after the base attach and unregistered in detachView, which ties the
        // delegate's lifetime to the attached view.
        repository.registerDelegate()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        coroutineScope.launch {
            // The loading indicator is hidden only after the fetch returns, because hideLoading
            // follows it in the same coroutine.
            getRegularExpressionInformation()
            currentView?.hideLoading()
        }
    }

    private suspend fun getRegularExpressionInformation() {
        val regEx = repository.getDeviceNameValidationRexInfo()
        specialCharactersRegex = Regex(regEx.regEx)
        invalidCharacterError = regEx.errorMessage
    }

    override fun detachView() {
        super.detachView()
        repository.unRegisterDelegate()
    }

    /**
     * Works like an input filter: newInput is the typed or pasted text with its range, and
     * existingInput is the current name with the range being replaced. Checks run in this order:
     * length limit, leading space, invalid characters, then acceptance.
     */
    override fun validateInputText(
        newInput: InputTextDetails,
        existingInput: InputTextDetails
    ): CharSequence? {
        // Matches against the whole new input, not only its start to end range.
        val patternMatcher = specialCharactersRegex.toPattern().matcher(newInput.input)
        // Current length minus the replaced span; for example, a 14 character name with nothing
        // selected leaves 16 - (14 - 0) = 2.
        val charactersRemaining = calculateRemainingCharacters(existingInput)
        var filteredNewInput = getFilteredNewInput(newInput)

        // Pasting "xyz" with 2 characters remaining trips this check and keeps "xy", with the
        // counter set to the full 16.
        if (isMaxInputCharactersLimitReached(charactersRemaining, filteredNewInput.startPos, filteredNewInput.endPos)) {
            onDeviceNameChanged(MAX_DEVICE_NAME_LENGTH)
            showDeviceNameLengthExceededError()

            return filteredNewInput.input.subSequence(filteredNewInput.startPos, charactersRemaining)

        }

        // Length after the edit; for example, replacing 1 selected character of "cam1" with "23"
        // gives 4 - 1 + 2 = 5.
        val deviceNameLength = calculateDeviceNameLength(filteredNewInput, existingInput)

        // Only an edit at position 0 is checked, so a space typed later in the name is allowed.
        if (isFirstCharacterSpace(filteredNewInput.input, existingInput.startPos)) {
            showSpaceAddedAsFirstCharacterError()
            // Returning the replaced text leaves the current name unchanged.
            return takeExistingDeviceName(existingInput)
        }

        if (newInputContainsInvalidCharacters(patternMatcher)) {

            showInvalidCharacterEnteredError()

            // Falls back to the replaced text when every inserted character was removed by
            // filtering.
            return getInvalidCharacterDeviceName(filteredNewInput, existingInput, deviceNameLength)
        }

        onDeviceNameChanged(deviceNameLength)

        hideDeviceNameError()

        // A null return tells the caller to keep the input unchanged; this happens when filtering
        // removed nothing, measured against the full length of the new input.
        return if (shouldTakeFilteredName(filteredNewInput, newInput)) {
            TAKE_INPUT_AS_IS
        } else {
            takeFilteredDeviceName(filteredNewInput)
        }
    }

    private fun shouldTakeFilteredName(
        newInput: InputTextDetails,
        newCamName: InputTextDetails
    ) = newInput.input.length == newCamName.input.length

    private fun getInvalidCharacterDeviceName(
        newInput: InputTextDetails,
        existingCamName: InputTextDetails,
        deviceNameLength: Int
    ): CharSequence {

        return if (newInput.input.isNotEmpty()) {
            onDeviceNameChanged(deviceNameLength)
            takeFilteredDeviceName(newInput)

        } else {
            takeExistingDeviceName(existingCamName)
        }
    }

    private fun newInputContainsInvalidCharacters(patternMatcher: Matcher) =
        patternMatcher.find()

    private fun takeExistingDeviceName(existingCamName: InputTextDetails) =
        existingCamName.input.subSequence(existingCamName.startPos, existingCamName.endPos)

    private fun takeFilteredDeviceName(newInput: InputTextDetails) =
        newInput.input.subSequence(newInput.startPos, newInput.endPos)

    private fun getFilteredNewInput(newCamName: InputTextDetails): InputTextDetails {
        val originalSequence = newCamName.input.subSequence(newCamName.startPos, newCamName.endPos)
        val stringWithoutInvalidCharacters = StringBuilder()

        // Each character is tested on its own as a one-character string.
        originalSequence.forEach {
            if (!specialCharactersRegex.containsMatchIn(it.toString())) {
                stringWithoutInvalidCharacters.append(it)
            }
        }

        // Positions are relative to the filtered text. For example, "ab!" from 0 to 3 with
        // "!" removed gives 0 to 2.
        val endPosition =
            stringWithoutInvalidCharacters.length

        return InputTextDetails(stringWithoutInvalidCharacters, 0, endPosition)
    }

    private fun calculateDeviceNameLength(
        newInput: InputTextDetails,
        existingCamName: InputTextDetails
    ) = existingCamName.input.length -
            (existingCamName.endPos - existingCamName.startPos) +
            (newInput.endPos - newInput.startPos)

    private fun calculateRemainingCharacters(
        existingCamName: InputTextDetails
    ) = MAX_DEVICE_NAME_LENGTH - (existingCamName.input.length -
            (existingCamName.endPos - existingCamName.startPos))

    private fun isFirstCharacterSpace(characters: CharSequence, startPosition: Int): Boolean {
        return characters.isNotEmpty() && characters[0] == ' ' && startPosition == 0
    }

    private fun isMaxInputCharactersLimitReached(
        charactersRemaining: Int,
        startPos: Int,
        endPos: Int
    ): Boolean {
        // True when no space is left or when the filtered text is longer than the space left.
        return !areCharactersRemaining(charactersRemaining) || charactersRemaining < endPos - startPos
    }

    private fun areCharactersRemaining(charactersRemaining: Int): Boolean {
        return charactersRemaining > 0
    }

    private fun showDeviceNameLengthExceededError() {
        currentView?.showDeviceNameError(
            getStringResource(
                R.string.camera_installation_device_name_length_exceeded_error_message
            )
        )
    }

    private fun showInvalidCharacterEnteredError() {
        currentView?.showDeviceNameError(invalidCharacterError)
    }

    private fun showSpaceAddedAsFirstCharacterError() {
        currentView?.showDeviceNameError(
            getStringResource(
                R.string.camera_installation_device_name_space_error
            )
        )
    }

    private fun getStringResource(stringResourceId: Int): String {
        return mAlarmApplication.context.getString(stringResourceId)
    }

    override fun onNextButtonClicked(deviceName: String) {
        // Trimming removes trailing spaces, which validateInputText does not reject.
        currentlySelectedDevice.setDeviceName(deviceName.trim())
        currentView?.launchPluginDeviceFragment()
    }

    override fun updateNextButtonState(deviceNameLength: Int?) {
        // A null or zero length disables Next.
        if(deviceNameLength != null && deviceNameLength > 0) {
            currentView?.enableNextButton()
        } else {
            currentView?.disableNextButton()
        }
    }

    override fun removeRequestFromCache() {
        // Drops the cached validation-pattern response held by the application.
        mAlarmApplication.clearCachedResponse(GetDeviceNameValidationRegExInfoResponse::class.java)
    }

    private fun onDeviceNameChanged(deviceNameLength: Int) {
        updateNextButtonState(deviceNameLength)
        updateDeviceNameLength(deviceNameLength)
    }

    private fun updateDeviceNameLength(deviceNameLength: Int) {
        currentView?.updateDeviceNameLengthCounter(deviceNameLength)
    }

    private fun hideDeviceNameError() {
        currentView?.hideDeviceNameError()
    }

    /**
     * Empty, so this presenter starts no flow collection job.
     */
    override fun initializeFlowCollectionJob() {

    }

    override fun createClient(): AlarmNoClientImpl {
        return noClientImpl(this)
    }

    companion object {
        /**
         * Null return value of validateInputText, meaning the edit is accepted unchanged.
         */
        private val TAKE_INPUT_AS_IS: Nothing? = null
        /**
         * Used both to compute the remaining space and as the counter value shown when the limit
         * is hit.
         */
        private const val MAX_DEVICE_NAME_LENGTH = 16
    }
}
