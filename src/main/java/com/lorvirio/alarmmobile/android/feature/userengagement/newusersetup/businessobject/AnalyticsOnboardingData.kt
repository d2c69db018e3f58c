package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The analytics privacy screen of the onboarding: whether to show it, its message and the label
 * of its button. NewUserSetupData parcels its fields.
 */
@JsonClass(generateAdapter = true)
data class AnalyticsOnboardingData(
    @Json(name = "ShowPrivacyScreen") var shouldShowPrivacyScreen: Boolean = false,
    @Json(name = "PrivacyScreenLabel") var privacyScreenLabel: String = "",
    @Json(name = "PrivacyScreenButtonLabel") var privacyButtonLabel: String = ""
)
