/*
 * Keeps the single commissioning session in process-wide object state, so every caller shares it
 * until it is cleared.
 */
package com.lorvirio.alarmmobile.android.feature.matter.repository

import com.lorvirio.alarmmobile.android.feature.matter.businessobject.CommissioningSession

object CommissioningSessionRepositoryImpl : CommissioningSessionRepository {

    private var commissioningSession: CommissioningSession? = null

    override fun createCommissioningSession(sessionId: Int) {
        // Creating over an uncleared session throws IllegalStateException, so callers must clear
        // first.
        check(commissioningSession == null) { "Existing commissioning session was not cleared before attempting to create. Potential bug?" }

        commissioningSession = CommissioningSession(sessionId)
    }

    override fun getCommissioningSession() = commissioningSession

    override fun clearCommissioningSession() {
        commissioningSession = null
    }
}
