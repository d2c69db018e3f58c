/*
 * Chooses the wizard's pages one step at a time: each step scans NewUserSetupPageEnum in
 * declaration order from just after the current page, takes the first page whose applies test
 * holds and pushes it on the inherited page stack. The thirteen flags are all false until a setter
 * runs. They are read at each step, not when set, so a setter only affects pages not yet reached.
 * PUSH_NOTIFICATION_PAGE and SUMMARY_PAGE always apply, so the first page is one of the first
 * three and every scan ends by SUMMARY_PAGE at the latest.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.newusersetup.businessobject

import com.lorvirio.alarmmobile.android.businessobject.WizardFlowController

/**
 * Which page of the new-user setup comes next, from what the login may use (permissions, the
 * device's services) and what the user accepted on the pages before. The summary ends it.
 */
class NewUserSetupFlowController : WizardFlowController<NewUserSetupPageEnum>() {

    /**
     * The user's answers on earlier pages, this and the next two, gate pages further on, so they
     * must be set before the goToNextPage call that leaves the page where they were given.
     */
    private var hasAcceptedGeoServices = false
    private var hasAcceptedArmingReminders = false
    private var hasAcceptedPushNotifications = false
    private var hasMicrophonePermission = false
    private var hasAmbientVoicePermission = false
    private var hasArmingRemindersOrSupervision = false
    private var hasGooglePlayServices = false
    private var hasMobileLocationPermission = false
    private var hasNotificationSubscriptions = false
    private var isFromAppSettingMigration = false
    private var isPrimaryFlow = false
    private var shouldShowAddDevicePage = false
    private var showProtectingPrivacyPage = false

    fun setHasAcceptedGeoServices(value: Boolean) { hasAcceptedGeoServices = value }
    fun setHasAcceptedArmingReminders(value: Boolean) { hasAcceptedArmingReminders = value }
    fun hasAcceptedArmingReminders(): Boolean = hasAcceptedArmingReminders
    fun setHasAcceptedPushNotifications(value: Boolean) { hasAcceptedPushNotifications = value }
    fun setHasMicrophonePermission(value: Boolean) { hasMicrophonePermission = value }
    fun setHasAmbientVoicePermission(value: Boolean) { hasAmbientVoicePermission = value }
    fun setHasArmingRemindersOrSupervision(value: Boolean) { hasArmingRemindersOrSupervision = value }
    fun setHasGooglePlayServices(value: Boolean) { hasGooglePlayServices = value }
    fun setHasMobileLocationPermission(value: Boolean) { hasMobileLocationPermission = value }
    fun setHasNotificationSubscriptions(value: Boolean) { hasNotificationSubscriptions = value }
    fun setIsFromAppSettingMigration(value: Boolean) { isFromAppSettingMigration = value }
    fun setIsPrimaryFlow(value: Boolean) { isPrimaryFlow = value }
    fun setShouldShowAddDevicePage(value: Boolean) { shouldShowAddDevicePage = value }
    fun setShowProtectingPrivacyPage(value: Boolean) { showProtectingPrivacyPage = value }

    /**
     * The page on screen; before the first step it is the first page that applies.
     */
    override fun getCurrentPage(): NewUserSetupPageEnum {
        // The first call pushes the starting page. For example, with isFromAppSettingMigration
        // true and no location permission, WELCOME_PAGE and GEO_FENCE_ARMING_REMINDER fail and
        // PUSH_NOTIFICATION_PAGE is pushed.
        if (mPageStack.isEmpty()) {
            pushPage(firstApplicableFrom(0))
        }
        return mPageStack.peek()
    }

    override fun goToNextPage() {
        val current = getCurrentPage()
        // SUMMARY_PAGE is last, so at the summary the call leaves the stack unchanged.
        if (current != NewUserSetupPageEnum.SUMMARY_PAGE) {
            // Example: from PUSH_NOTIFICATION_PAGE (ordinal 2), with push declined, no location
            // permission, the privacy flag off, the microphone already granted and not the primary
            // flow, ordinals 3 to 8 all fail and SUMMARY_PAGE is pushed.
            pushPage(firstApplicableFrom(current.ordinal + 1))
        }
    }

    /**
     * Works on ordinal, not the enum's value. first would throw if nothing matched, but callers
     * pass only 0 to 9 and SUMMARY_PAGE always applies.
     */
    private fun firstApplicableFrom(ordinal: Int): NewUserSetupPageEnum =
        NewUserSetupPageEnum.entries.drop(ordinal).first { applies(it) }

    private fun applies(page: NewUserSetupPageEnum): Boolean {
        // Either the location permission or Play services missing hides both geo pages.
        val canUseGeoServices = hasMobileLocationPermission && hasGooglePlayServices
        // The when has no else, so a new enum entry does not compile until it gets a rule here,
        // and its position in the enum sets where it can appear.
        return when (page) {
            // A phone coming from the settings migration has seen the welcome there.
            NewUserSetupPageEnum.WELCOME_PAGE -> !isFromAppSettingMigration
            NewUserSetupPageEnum.GEO_FENCE_ARMING_REMINDER -> canUseGeoServices && hasArmingRemindersOrSupervision
            NewUserSetupPageEnum.PUSH_NOTIFICATION_PAGE -> true
            NewUserSetupPageEnum.GEO_DEVICE_PERMISSION_PAGE -> canUseGeoServices
            // Only after both geo services and arming reminders were accepted earlier.
            NewUserSetupPageEnum.ADVANCED_GEO_FENCE_PAGE -> hasAcceptedGeoServices && hasAcceptedArmingReminders && isPrimaryFlow
            NewUserSetupPageEnum.NOTIFICATION_SUBSCRIPTION -> hasAcceptedPushNotifications && hasNotificationSubscriptions
            NewUserSetupPageEnum.PROTECTING_PRIVACY_PAGE -> showProtectingPrivacyPage
            NewUserSetupPageEnum.MICROPHONE_PERMISSION -> hasAmbientVoicePermission && !hasMicrophonePermission
            NewUserSetupPageEnum.ADD_DEVICE_PAGE -> shouldShowAddDevicePage && isPrimaryFlow
            NewUserSetupPageEnum.SUMMARY_PAGE -> true
        }
    }
}
