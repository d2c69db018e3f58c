/*
 * Gives presenters the commissioning session repository; every call returns the same
 * CommissioningSessionRepositoryImpl reference, so all callers share one session store.
 */
package com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.matter.repository.CommissioningSessionRepository
import com.lorvirio.alarmmobile.android.feature.matter.repository.CommissioningSessionRepositoryImpl

class CommissioningSessionDependencyProvider {
  fun provideCommissioningSessionRepository(): CommissioningSessionRepository {
    return CommissioningSessionRepositoryImpl
  }
}
