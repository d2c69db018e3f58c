package com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter

/**
 * Told how a log upload ended.
 */
interface UploadLogRequestListener {

    fun uploadSuccessful()

    fun uploadFailed()
}
