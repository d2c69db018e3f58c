package com.lorvirio.alarmmobile.android.feature.video.common.repository

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * A video repository listens to its client's requests like a presenter does, and registers with
 * the client's delegates only while its owner needs the answers.
 */
interface BaseVideoRepository : AlarmClient.AlarmClientListener {

    fun registerAsDelegate()

    fun unregisterFromDelegates()
}
