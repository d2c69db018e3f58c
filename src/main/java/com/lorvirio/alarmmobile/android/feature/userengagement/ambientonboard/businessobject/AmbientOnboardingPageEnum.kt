package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject

/**
 * The pages of the onboarding flow, declared in the order the flow shows them: the flow counts as
 * completed once it is past SETUP_COMPLETE. pageCode is what a parcel stores; 0 stands for no page.
 */
enum class AmbientOnboardingPageEnum(val pageCode: Int) {
    WELCOME(1),
    WELCOME_BACK(2),
    PUSH_NOTIFICATIONS(3),
    ACTIVITY_SHARING(4),
    LOCATION_SHARING(5),
    MICROPHONE(6),
    PROTECTING_PRIVACY(7),
    SETUP_COMPLETE(8),
    STAY_LOGGED_IN(9);

    companion object {
        /**
         * The page with the given code, or null for 0 or any unknown code.
         */
        @JvmStatic
        fun fromCode(code: Int): AmbientOnboardingPageEnum? = entries.firstOrNull { it.pageCode == code }
    }
}
