package com.lorvirio.alarmmobile.android.feature.auto.client

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.auto.request.AlarmCarLoginNullRequest
import com.lorvirio.alarmmobile.android.feature.auto.response.AlarmCarLoginNullResponse
import com.lorvirio.alarmmobile.android.websocket.helpers.ModelDelegatesUpdater
import com.lorvirio.alarmmobile.api.AppInstanceHolder

/**
 * Tells the car screens how the seamless login ended: an [AlarmCarLoginNullResponse] under
 * [AlarmCarLoginNullRequest]'s name, with the outcome as EXTRA_IS_SUCCESSFUL_LOGIN.
 */
internal fun notifyAndroidAutoOfLogin(isSuccessfulLogin: Boolean) {
    val alarmApplication = AppInstanceHolder().appInstance
    ModelDelegatesUpdater<AlarmCarLoginNullResponse>(alarmApplication).notifyModelDelegates(
        AlarmCarLoginNullResponse(),
        AlarmCarLoginNullRequest::class.java.canonicalName,
        Bundle().apply { putBoolean("EXTRA_IS_SUCCESSFUL_LOGIN", isSuccessfulLogin) }
    )
}
