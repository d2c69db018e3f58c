/*
 * Car screen shown when a login is needed. It builds its presenter lazily from the application,
 * its session adapter and two message strings: a logging-in message and a logged-out message.
 * Every template request both lets the presenter start a login attempt and builds the message
 * template. The screen can also push the excluded-devices message, first recording that it has
 * been shown.
 */
package com.lorvirio.alarmmobile.android.feature.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.model.Template

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auto.AndroidAutoPreferencesAdapter
import com.lorvirio.alarmmobile.android.feature.auto.presenter.AlarmCarLoginPresenterImpl
import com.lorvirio.alarmmobile.android.feature.auto.screen.templatewrapper.MessageTemplateBuilderWrapper
import com.lorvirio.alarmmobile.android.feature.auto.util.AlarmCarLoginStrings
import com.lorvirio.alarmmobile.api.AppInstanceHolder

class AlarmCarLoginScreen(carContext: CarContext) : AlarmCarScreenImpl(carContext) {
    override val presenter: AlarmCarLoginPresenterImpl by lazy {
        AlarmCarLoginPresenterImpl(
            AppInstanceHolder().appInstance,
            this,
            AppInstanceHolder().appInstance.sessionInfoAdapter,
            AlarmCarLoginStrings(
                carContext.getString(R.string.launch_progress_dialog_seamless_login_message),
                carContext.getString(R.string.android_auto_logged_out_message, carContext.getString(R.string.app_name))
            )
        )
    }

    override fun onGetTemplate(): Template {
        // Runs on every template request, including redraws from invalidateScreen. So each redraw
        // logs analytics again and, with a token, sends another login request.
        presenter.onGetTemplateCalled()
        return presenter.configureLoginTemplate(MessageTemplateBuilderWrapper(carContext)).build()
    }

    fun pushExcludedDevicesMessageScreen() {
        // The message is recorded as shown before the screen is pushed.
        AndroidAutoPreferencesAdapter(carContext).setHasShownExcludedDevicesMessage()
        screenManager.push(ExcludedDevicesMessageScreen(carContext))
    }
}
