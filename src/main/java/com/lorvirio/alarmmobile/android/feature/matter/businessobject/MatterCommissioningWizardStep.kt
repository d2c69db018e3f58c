/*
 * Declares the commissioning wizard steps as singleton objects of a sealed class.
 */
package com.lorvirio.alarmmobile.android.feature.matter.businessobject

sealed class MatterCommissioningWizardStep {
  object CreateSessionId : MatterCommissioningWizardStep()
  object CollectOnboardingPayload : MatterCommissioningWizardStep()
}
