/*
 * Builds the helper objects the caregiver screens use, one provide method per helper, on top of
 * those inherited from AmbientInjectorUtils. Every method is open and constructs a new instance on
 * each call, with nothing cached or shared between calls. A subclass can therefore override any
 * single method to hand back a substitute while the other methods keep their defaults.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.AmbientManageReceiversPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.MpersPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialSizeModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.UiModelFactory
import com.lorvirio.alarmmobile.android.feature.ambient.core.pemissions.AmbientPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientDisplayTimeUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils

/**
 * Makes the helpers of the caregiver's screens, so a presenter can take substitutes.
 */
open class CareGiverInjectorUtils : AmbientInjectorUtils() {

    open fun provideAmbientCardItemUtils(): AmbientCardItemUtils = AmbientCardItemUtils()

    open fun provideAmbientCareGiverUtils(): AmbientCareGiverUtils = AmbientCareGiverUtils()

    open fun provideMpersPermissionChecker(): MpersPermissionChecker = MpersPermissionChecker()

    open fun provideAmbientManageReceiversPermissionChecker(): AmbientManageReceiversPermissionChecker =
        AmbientManageReceiversPermissionChecker()

    open fun provideAmbientPermissionChecker(): AmbientPermissionsChecker = AmbientPermissionsChecker()

    open fun provideAddCareRecipientBottomSheetHelper(): AddCareRecipientBottomSheetHelper = AddCareRecipientBottomSheetHelper()

    open fun provideAmbientEventsUtil(): AmbientEventsUtil = AmbientEventsUtil()

    open fun provideAmbientDisplayTimeUtil(): AmbientDisplayTimeUtil = AmbientDisplayTimeUtil()

    /**
     * The size model goes straight to the extractor. Leaving it null makes every initial the
     * extractor returns use R.dimen.ambient_profile_image_initial_text_size.
     */
    open fun provideAmbientInitialExtractor(initialSizeModel: AmbientInitialSizeModel? = null): AmbientInitialExtractor =
        AmbientInitialExtractor(initialSizeModel)

    open fun provideUiModelFactory(): UiModelFactory = UiModelFactory()
}
