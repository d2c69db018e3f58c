/*
 * Decides the credential screen's state in refreshState, which checks, in order, device
 * compatibility, a required setting or permission, a pending link token and a kept credential, and
 * stops at the first that applies. A token stored by onAuthenticationRequested is sent only from
 * refreshState, so it waits until the phone passes the first two checks. A successful reply saves
 * the credential, its holder and the troubleshoot text, then runs refreshState again, which shows
 * the badge. The authenticating flag keeps resumes and settings changes from replacing the Loading
 * state while a request is out.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.client.MobileCredentialsClient
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.client.MobileCredentialsClientImpl
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.CredentialsStateManager
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.CredentialHolder
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.CredentialsRepository
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.CredentialsSettingsRepository
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.TroubleshootInfoRepository
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsErrorType
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.fragment.CredentialsFragment
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view.MobileCredentialsView
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response.AuthenticationStatus
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response.MobileCredentialAuthenticationResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import optional.WaveLynxServicesManagerImpl

/**
 * Drives the credential screen. The phone must be able to present a credential (else the error),
 * with its settings and permissions in order (else the action they need); then the badge of the
 * credential kept on the phone shows. A badge link's token asks the service for the credential; a
 * refused authentication shows the expired-link error.
 * Once a credential is kept and NFC is preferred, the phone's NFC credential service is started.
 */
class MobileCredentialsPresenterImpl(
    alarmApplication: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val credentialsRepository: CredentialsRepository,
    private val credentialsSettingsRepository: CredentialsSettingsRepository,
    private val troubleshootInfoRepository: TroubleshootInfoRepository,
    private val credentialsStateManager: CredentialsStateManager,
    private val waveLynxServicesManager: WaveLynxServicesManagerImpl
) : AlarmPresenterImpl<MobileCredentialsView, MobileCredentialsClient>(alarmApplication, msaManager, requestProcessor),
    MobileCredentialsPresenter {

    /**
     * Stays UNKNOWN until onScreenOpened parses a value.
     */
    private var openedFrom = CredentialsFragment.OpenedFrom.UNKNOWN

    /** Set while an authentication is on its way; the screen shows the wait until it answers. */
    private var authenticating = false

    /**
     * This presenter is the client's listener, but authentication replies come back through the
     * onReply function reference, on the main thread.
     */
    override fun createClient(): MobileCredentialsClient = MobileCredentialsClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onScreenOpened(openedFrom: String) {
        this.openedFrom = CredentialsFragment.OpenedFrom.fromString(openedFrom)
    }

    /** A badge link's token, sent once the phone is ready to present the credential. */
    private var pendingRequestToken: String? = null

    override fun onAuthenticationRequested(requestToken: String) {
        // The token is only stored here, and a later token replaces one not yet sent. It is sent
        // at the next refreshState, reached through a resume or a settings change.
        pendingRequestToken = requestToken
    }

    override fun onScreenResumed() {
        // Skipped while a request is out, so the Loading state stays on screen;
        // onAuthenticationReply clears the flag and refreshes by itself.
        if (!authenticating) {
            refreshState()
        }
    }

    override fun onSettingsUpdated() {
        // A settings broadcast is treated the same as a resume, including being skipped during
        // authentication.
        onScreenResumed()
    }

    override fun onOkErrorClicked(errorType: CredentialsErrorType) {
        // With an older credential still kept, OK rechecks the state, which can show the old
        // badge. Every other error sends the user to log in.
        if (errorType == CredentialsErrorType.AUTH_REQUEST_FAILED_BUT_HAS_CREDENTIALS) {
            refreshState()
        } else {
            view?.launchLogin()
        }
    }

    private fun refreshState() {
        // Checked first, so a phone that can't present a credential never reaches the permission
        // prompts.
        if (!credentialsStateManager.isDeviceCompatible()) {
            view?.refresh(CredentialsUiState.Error(CredentialsErrorType.DEVICE_NOT_COMPATIBLE))
            return
        }
        // Any required action blocks both sending a token and showing the badge. For example, with
        // Bluetooth off and a token pending, the screen shows ENABLE_BLUETOOTH and keeps the token
        // for a later refresh.
        credentialsStateManager.requiredAction()?.let { action ->
            view?.refresh(CredentialsUiState.ActionRequired(action))
            return
        }
        // The token is cleared before sending, so a later refresh can't send it twice. It is not
        // restored on failure, so a retry needs a new onAuthenticationRequested.
        pendingRequestToken?.let { token ->
            pendingRequestToken = null
            authenticate(token)
            return
        }
        val holder = credentialsRepository.credentialHolder
        // Both the holder and the credential string must be kept; if either is missing, the
        // generic error shows.
        if (holder != null && credentialsSettingsRepository.credential != null) {
            showBadge(holder)
            return
        }
        // No credential kept and no link to get one with.
        view?.refresh(CredentialsUiState.Error(CredentialsErrorType.GENERIC))
    }

    private fun authenticate(requestToken: String) {
        // Set before the request goes out, so resumes during the wait don't replace Loading.
        authenticating = true
        view?.refresh(CredentialsUiState.Loading)
        // The ids of a previously kept credential, or null when there is none, go out with the
        // token.
        val holder = credentialsRepository.credentialHolder
        client.doMobileCredentialAuthenticationRequest(
            requestToken, holder?.globalMobileCredentialId, holder?.waveLynxDeviceId, ::onAuthenticationReply
        )
    }

    private fun onAuthenticationReply(response: MobileCredentialAuthenticationResponse?) {
        // Cleared first on every outcome, so the next resume refreshes again.
        authenticating = false
        // Null covers a failed request, an outage and a completion without a response.
        if (response == null) {
            view?.refresh(CredentialsUiState.Error(CredentialsErrorType.GENERIC))
            return
        }
        // Any single failing check counts as a refusal: no success flag, a status other than
        // SUCCESS, or an empty payload.
        if (!response.isSuccess || response.status != AuthenticationStatus.SUCCESS || response.credentialPayload.isEmpty()) {
            // Any older credential is still kept after a refusal. Its presence picks the error
            // type, and with it, OK rechecks the state instead of opening the login.
            val hasCredential = credentialsSettingsRepository.credential != null
            view?.refresh(
                CredentialsUiState.Error(
                    if (hasCredential) CredentialsErrorType.AUTH_REQUEST_FAILED_BUT_HAS_CREDENTIALS else CredentialsErrorType.AUTH_REQUEST_FAILED
                )
            )
            return
        }
        // The position is the selected customer unit's description when a user is logged in, else
        // an empty string.
        val holder = CredentialHolder(
            response.firstName,
            response.lastName,
            if (mAlarmApplication.isUserLoggedIn) mMsaManager.getSelectedCustomerUnitDescription() else "",
            response.globalMobileCredentialId,
            response.waveLynxDeviceId
        )
        // The credential, its holder and the troubleshoot text are written one after another, each
        // through apply.
        credentialsSettingsRepository.credential = response.credentialPayload
        credentialsRepository.credentialHolder = holder
        troubleshootInfoRepository.troubleshootInfo =
            "Credential ${response.globalMobileCredentialId} / device ${response.waveLynxDeviceId}"
        // With the token already cleared and the holder and credential saved, this reaches
        // showBadge unless an action has become required since.
        refreshState()
    }

    private fun showBadge(holder: CredentialHolder) {
        // The NFC service is started every time the badge is shown while NFC is preferred, not
        // only after a download.
        if (credentialsSettingsRepository.preferNfc()) {
            waveLynxServicesManager.enableAndRegisterNfcService()
        }
        view?.refresh(CredentialsUiState.BadgeAvailable(holder.name, holder.position, holder.initials))
    }
}
