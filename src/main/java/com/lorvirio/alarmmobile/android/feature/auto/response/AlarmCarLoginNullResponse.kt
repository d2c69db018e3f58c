/*
 * Marker response type; AlarmCarLoginPresenterImpl matches on it to handle a login result.
 */
package com.lorvirio.alarmmobile.android.feature.auto.response

import com.lorvirio.alarmmobile.android.websocket.webservice.response.NullResponse

class AlarmCarLoginNullResponse : NullResponse()
