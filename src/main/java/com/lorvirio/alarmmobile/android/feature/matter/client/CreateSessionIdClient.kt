/*
 * Declares the client call that requests a new commissioning session id.
 */
package com.lorvirio.alarmmobile.android.feature.matter.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface CreateSessionIdClient : AlarmClient {
  fun createSessionId()
}
