/*
 * Contract for holding one commissioning session: create it from an id, read it back, or clear it.
 */
package com.lorvirio.alarmmobile.android.feature.matter.repository

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.CommissioningSession

interface CommissioningSessionRepository {
    fun createCommissioningSession(sessionId: Int)

    fun getCommissioningSession(): CommissioningSession?

    fun clearCommissioningSession()
}
