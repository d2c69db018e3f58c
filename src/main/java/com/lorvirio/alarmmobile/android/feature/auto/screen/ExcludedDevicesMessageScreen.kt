/*
 * Car screen that tells the user some devices are excluded, with one continue button that pops it
 * off the stack. It passes itself to AlarmCarNoPresenter to meet the base class presenter
 * requirement.
 */
package com.lorvirio.alarmmobile.android.feature.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.model.Template
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.auto.presenter.AlarmCarNoPresenter
import com.lorvirio.alarmmobile.android.feature.auto.presenter.AlarmCarPresenter
import com.lorvirio.alarmmobile.android.feature.auto.screen.templatewrapper.MessageTemplateBuilderWrapper

class ExcludedDevicesMessageScreen(
    carContext: CarContext,
) : AlarmCarScreenImpl(carContext) {

    override val presenter: AlarmCarPresenter<*, *> = AlarmCarNoPresenter(this)

    override fun onGetTemplate(): Template {
        return MessageTemplateBuilderWrapper(carContext)
            .init(carContext.getString(R.string.android_auto_excluded_devices_message))
            .addAction(carContext.getString(R.string.android_auto_excluded_devices_continue_button)) { popScreen() }
            .build()
    }
}
