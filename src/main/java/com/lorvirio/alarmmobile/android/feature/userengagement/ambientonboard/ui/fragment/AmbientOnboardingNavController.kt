/*
 * Picks what follows an onboarding screen. The model is advanced before getFragment, so the
 * fragment returned belongs to the new position. Onboarding ends with no fragment when the model
 * or fragment is null, ends with the fragment once the model reports completion, and otherwise
 * starts that fragment.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView

class AmbientOnboardingNavController {
    fun navigateToNextPage(flowModel: AmbientOnboardingFlowModel?, view: AmbientOnboardingNavView) {
        flowModel?.goToNextPage()

        val nextFragment = flowModel?.getFragment()

        if (flowModel == null || nextFragment == null) {
            view.onBoardingComplete()
        } else if (flowModel.getOnBoardingCompleted()) {
            view.onBoardingComplete(nextFragment)
        } else {
            view.startFragment(nextFragment)
        }
    }
}
