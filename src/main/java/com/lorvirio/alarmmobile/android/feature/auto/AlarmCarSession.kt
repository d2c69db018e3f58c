package com.lorvirio.alarmmobile.android.feature.auto

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.Session
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarDeviceScreen
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarLoginScreen
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor

/**
 * One car session: its screens show the scenes and garage doors of the system. Without a session
 * of the phone app, the login screen comes first and gives way to them once it has logged in.
 */
class AlarmCarSession : Session() {

    override fun onCreateScreen(intent: Intent): Screen {
        val deviceScreen = AlarmCarDeviceScreen(carContext)
        if (!RequestProcessor().sessionToken.isNullOrEmpty()) {
            return deviceScreen
        }
        carContext.getCarService(ScreenManager::class.java).push(deviceScreen)
        return AlarmCarLoginScreen(carContext)
    }
}
