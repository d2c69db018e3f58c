/*
 * Registers the home-documents card on the dashboard. It gives the card's title, icon, response
 * type and container ids, builds CardHomeDocumentLayout as the card's view, and picks the screen
 * to open when the card itself is launched. That screen depends on the stored intro flag, as in
 * the layout's upload click, but here the intro is marked as called from CARD.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view

import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentPreferences
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.CardHomeDocumentPermissionCheck
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response.HomeDocumentSummaryResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class HomeDocumentDashboardCard(val alarmApplication: AlarmApplication) : ReorderableCard() {

    /**
     * Lazy, so preferences are only created when fragmentToLaunch is first read.
     */
    val homeDocumentPreferences: HomeDocumentPreferences by lazy { HomeDocumentPreferences(alarmApplication.context) }

    /**
     * A getter, so each read creates a new permission checker.
     */
    override val permissionsChecker: PermissionsChecker get() = CardHomeDocumentPermissionCheck()

    override val cardTitleResource: Int get() = R.string.menu_home_documents

    override val cardTileIcon: Int get() = R.drawable.icn_document

    /**
     * Names the response class whose data this card receives.
     */
    override val cardDataClass: Class<out BaseResponse?> get() = HomeDocumentSummaryResponse::class.java

    override val cardTypeEnum: Int get() = 48

    /**
     * Returns true for any response, including null, so this check never hides the card.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean = true

    override val containerId: Int get() = 2113929301

    override val containerParentId: Int get() = 2097152085

    /**
     * Passes itself into the layout so the layout can use this card's definition.
     */
    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ) = CardHomeDocumentLayout(mainActivity, alarmApplication, this)

    /**
     * A getter, so the intro flag is re-read on every access rather than fixed at construction.
     */
    override val fragmentToLaunch: AlarmFragment get() =
        if (homeDocumentPreferences.isIntroScreenShowed())
            /**
             * Arguments are positional, so their order must match the newInstance parameter list
             * exactly. This call passes nine values, while the upload path names eight.
             */
            SettingsFrameworkFragment.newInstance(
                "4:127",
                "",
                SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS,
                true,
                false,
                "",
                "",
                false,
                false
            )
        else HomeDocumentIntroFragment.newInstance(HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom.CARD)

    /**
     * Uses the layout class's canonical name as the tag, so the tag stays tied to
     * CardHomeDocumentLayout.
     */
    override val tag: String get() = CardHomeDocumentLayout::class.java.canonicalName
}
