package com.lorvirio.alarmmobile.android.feature.auto.request

import com.lorvirio.alarmmobile.android.feature.auto.response.AlarmCarLoginNullResponse
import com.lorvirio.alarmmobile.android.websocket.webservice.request.NullRequest

/**
 * Never sent: it names the update that tells the car screens how the seamless login ended, so
 * their clients can tell it apart by this class's name.
 */
class AlarmCarLoginNullRequest : NullRequest<AlarmCarLoginNullResponse>()
