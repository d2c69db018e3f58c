package com.lorvirio.alarmmobile.android.feature.auto

import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator

/**
 * The entry of the car screens: Android Auto binds to it and asks it for a session. Only the known
 * car hosts (the library's list) may bind.
 */
class AlarmCarAppService : CarAppService() {

    override fun createHostValidator(): HostValidator =
        HostValidator.Builder(applicationContext)
            .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
            .build()

    override fun onCreateSession(): Session = AlarmCarSession()
}
