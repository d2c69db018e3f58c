package com.lorvirio.alarmmobile.android.presenter

/**
 * The client of a presenter that sends no requests of its own. With a listener (usually the
 * presenter) the updates the client hears are passed on to it.
 */
fun AlarmPresenterImpl<*, *>.noClientImpl(listener: AlarmClient.AlarmClientListener? = null): AlarmNoClientImpl =
    AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, listener)
