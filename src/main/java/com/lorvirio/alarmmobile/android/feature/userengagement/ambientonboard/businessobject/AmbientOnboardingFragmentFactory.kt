/*
 * Builds the fragment for one page of the care receiver onboarding and hands it the flow model.
 * Each page maps to its own fragment class, and a missing page falls back to the welcome page. The
 * stay-logged-in page is created by reflection from its class name. Every fragment gets the same
 * argument bundle: the caller's extras plus the flow model under FLOW_MODEL_KEY.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientActivitySharingFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientLocationSharingFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientMicrophonePermissionFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientProtectingPrivacyFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientPushNotificationsFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientSetupCompleteFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientWelcomeBackFragment
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment.AmbientWelcomeFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * The care receiver onboarding's page for each step, with the flow model (and the launch's own
 * extras) as its arguments.
 */
class AmbientOnboardingFragmentFactory {

    fun getFragment(page: AmbientOnboardingPageEnum?, flowModel: AmbientOnboardingFlowModel, bundle: Bundle?): AlarmFragment {
        // The when covers every enum entry plus null, so adding a page to
        // AmbientOnboardingPageEnum stops this from compiling until the new page gets a branch.
        val fragment: AlarmFragment = when (page) {
            AmbientOnboardingPageEnum.WELCOME_BACK -> AmbientWelcomeBackFragment()
            AmbientOnboardingPageEnum.PUSH_NOTIFICATIONS -> AmbientPushNotificationsFragment()
            AmbientOnboardingPageEnum.ACTIVITY_SHARING -> AmbientActivitySharingFragment()
            AmbientOnboardingPageEnum.LOCATION_SHARING -> AmbientLocationSharingFragment()
            AmbientOnboardingPageEnum.MICROPHONE -> AmbientMicrophonePermissionFragment()
            AmbientOnboardingPageEnum.PROTECTING_PRIVACY -> AmbientProtectingPrivacyFragment()
            AmbientOnboardingPageEnum.SETUP_COMPLETE -> AmbientSetupCompleteFragment()
            // The password page of the ambient part, found by its name as the drawer opens screens.
            AmbientOnboardingPageEnum.STAY_LOGGED_IN ->
                Class.forName(STAY_LOGGED_IN_FRAGMENT).getDeclaredConstructor().newInstance() as AlarmFragment
            AmbientOnboardingPageEnum.WELCOME, null -> AmbientWelcomeFragment()
        }
        // The caller's extras go in first and the flow model after, so an extra already stored
        // under FLOW_MODEL_KEY is replaced by flowModel. A null bundle leaves only the flow model.
        fragment.arguments = Bundle().apply {
            bundle?.let { putAll(it) }
            putParcelable(FLOW_MODEL_KEY, flowModel)
        }
        return fragment
    }

    companion object {
        const val FLOW_MODEL_KEY = "AMBIENT_FLOW_MODEL"
        /**
         * This has to match the fragment's fully qualified name. A wrong name fails only at
         * runtime, when Class.forName throws as the STAY_LOGGED_IN page is built, and the class
         * needs a no-argument constructor.
         */
        private const val STAY_LOGGED_IN_FRAGMENT = "com.lorvirio.alarmmobile.android.feature.passwordlogin.ui.fragment.AmbientStayLoggedInFragment"
    }
}
