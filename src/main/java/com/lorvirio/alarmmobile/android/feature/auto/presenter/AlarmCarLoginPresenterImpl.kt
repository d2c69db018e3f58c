/*
 * Drives the in-car login screen. When the screen asks for its template, the presenter logs an
 * analytics event and, if the session holds a seamless login token, asks the client to log in with
 * it. The template shows a loading state while the application reports a logged-in user, and an
 * info icon with a login-required message otherwise. The client reports back through onUpdate,
 * which either dismisses the login screen or clears the session and redraws it. The client is
 * built on first access unless one is passed in.
 */
package com.lorvirio.alarmmobile.android.feature.auto.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.auto.client.AlarmCarLoginClient
import com.lorvirio.alarmmobile.android.feature.auto.client.AlarmCarLoginClientImpl
import com.lorvirio.alarmmobile.android.feature.auto.response.AlarmCarLoginNullResponse
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarLoginScreen
import com.lorvirio.alarmmobile.android.feature.auto.screen.templatewrapper.MessageTemplateBuilderWrapper
import com.lorvirio.alarmmobile.android.feature.auto.util.AlarmCarLoginStrings
import com.lorvirio.alarmmobile.android.feature.auto.util.ExcludedDevicesHelper
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.api.SessionInfoAdapter
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Bundle key that handleLogin reads; a missing key counts as false.
 */
private const val EXTRA_IS_SUCCESSFUL_LOGIN = "EXTRA_IS_SUCCESSFUL_LOGIN"

class AlarmCarLoginPresenterImpl(
    private val alarmApplication: AlarmApplication,
    override val screen: AlarmCarLoginScreen,
    private val sessionInfoAdapter: SessionInfoAdapter,
    private val messageStrings: AlarmCarLoginStrings,
    client: AlarmCarLoginClient? = null,
    private val excludedDevicesHelper: ExcludedDevicesHelper = ExcludedDevicesHelper(),
) : AlarmCarPresenter<AlarmCarLoginScreen, AlarmCarLoginClient> {
    /**
     * Holds the injected client, or the one the getter creates, so every later access returns the
     * same instance.
     */
    private var _client: AlarmCarLoginClient? = client
    /**
     * Creating the client only once keeps registerAsDelegate and unregisterFromDelegates working
     * on one object.
     */
    override val client: AlarmCarLoginClient
        get() = _client ?: AlarmCarLoginClientImpl(alarmApplication, RequestProcessor(), this)
                .also { _client = it }

    override fun <T : BaseResponse> onUpdate(response: T?, bundle: Bundle?) {
        // Only AlarmCarLoginNullResponse is handled; any other type, and a null response, is
        // ignored.
        when(response) {
            is AlarmCarLoginNullResponse -> handleLogin(bundle)
        }
    }

    fun onGetTemplateCalled() {
        ADCAnalyticsUtilsActions.feature(
            "Authentication",
            "Android Auto",
            "Login")
        // With no token, no request is sent and the screen keeps showing its current message.
        sessionInfoAdapter.seamlessLoginToken?.let { client.doUberSeamlessLoginRequest(it) }
    }

    fun configureLoginTemplate(templateBuilderWrapper: MessageTemplateBuilderWrapper): MessageTemplateBuilderWrapper {
        templateBuilderWrapper.init(getLoginMessage())

        // isLoggingIn is true when the application reports a logged-in user, which shows the
        // spinner instead of the info icon.
        if (isLoggingIn) {
            templateBuilderWrapper.setLoading()
        }
        else {
            templateBuilderWrapper.setInfoIcon()
        }

        return templateBuilderWrapper
    }

    private fun getLoginMessage(): String = when(isLoggingIn) {
        true -> messageStrings.loggingInMessage
        else -> messageStrings.loginRequiredMessage
    }

    private val isLoggingIn: Boolean
        get() = alarmApplication.isUserLoggedIn

    private fun handleLogin(bundle: Bundle?) {
        // A null bundle gives null here and falls through to the failure branch, the same as
        // false.
        when(bundle?.getBoolean(EXTRA_IS_SUCCESSFUL_LOGIN, false)) {
            true -> {
                // The login screen is popped only while it is still on top, so a screen pushed
                // over it is left alone.
                if (screen.getTopScreen() is AlarmCarLoginScreen) {
                    screen.popScreen()
                    if (excludedDevicesHelper.shouldShowExcludedDevicesMessage(alarmApplication)) {
                        screen.pushExcludedDevicesMessageScreen()
                    }
                }
            }
            else -> {
                // On failure the session is cleared and the screen redrawn, so the next template
                // shows the login-required message.
                alarmApplication.clearSession(false)
                screen.invalidateScreen()
            }
        }
    }
}
