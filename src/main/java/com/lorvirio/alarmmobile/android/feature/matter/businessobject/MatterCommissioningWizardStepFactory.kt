package com.lorvirio.alarmmobile.android.feature.matter.businessobject

import com.lorvirio.alarmmobile.android.feature.matter.ui.fragment.CollectOnboardingPayloadFragment
import com.lorvirio.alarmmobile.android.feature.matter.ui.fragment.CreateSessionIdFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

class MatterCommissioningWizardStepFactory() {

  /**
   * linkedMapOf keeps insertion order, and that order becomes orderedPrimarySteps. Reordering
   * these entries reorders the wizard. The values are lambdas, so every lookup builds a fresh
   * fragment.
   */
  private val primaryOrderedStepsToFragmentFactoryMap = linkedMapOf(
    MatterCommissioningWizardStep.CreateSessionId to { CreateSessionIdFragment.newInstance() },
    MatterCommissioningWizardStep.CollectOnboardingPayload to { CollectOnboardingPayloadFragment.newInstance() },
  )

  val orderedPrimarySteps: List<MatterCommissioningWizardStep> =
    primaryOrderedStepsToFragmentFactoryMap.keys.toList()

  /**
   * Steps that are used to display a fragment, but are not included in the [orderedPrimarySteps].
   */
  private val secondaryStepsToFragmentFactoryMap: Map<MatterCommissioningWizardStep, () -> AlarmFragment> =
    emptyMap()

  /**
   * A combined map of all the primary and secondary steps to fragment factories.
   * This is used to navigate to fragments from any step/state.
   */
  private val combinedStepsToFragmentFactoryMap =
    primaryOrderedStepsToFragmentFactoryMap + secondaryStepsToFragmentFactoryMap

  /**
   * Throws NoSuchElementException for any step that has no factory in either map.
   */
  fun getFragment(step: MatterCommissioningWizardStep): AlarmFragment {
    return combinedStepsToFragmentFactoryMap[step]?.invoke()
      ?: throw NoSuchElementException("No fragment found for $step")
  }
}
