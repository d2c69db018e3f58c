/*
 * Defines the dashboard card for contact-us content. It reports data only when the application's
 * cached ContactUsResponse is present, and it builds a CardContactUsLayout bound to itself in its
 * container slot. Tapping through opens an EmberWebViewFragment built from getSupportWebView()
 * with R.string.menu_support.
 */
package com.lorvirio.alarmmobile.android.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.permission.ContactUsPermissionsChecker
import com.lorvirio.alarmmobile.android.util.getSupportWebView
import com.lorvirio.alarmmobile.android.webservice.response.ContactUsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ContactUsDashboardCard : ReorderableCard() {
    override val cardTypeEnum: Int
        get() = 11

    override val cardDataClass: Class<out BaseResponse?>
        get() = ContactUsResponse::class.java

    override val cardTileIcon: Int
        get() = GlyphConstants.MENU_CONTACT

    /**
     * The response comes from DashboardCard.shouldShowCard, which looks up the cached response for
     * cardDataClass. A null response or any other type returns false, which hides the card.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return response is ContactUsResponse
    }

    override val cardTitleResource: Int
        get() = R.string.menu_contact_us
    /**
     * Each read builds a new ContactUsPermissionsChecker.
     */
    override val permissionsChecker: PermissionsChecker
        get() = ContactUsPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardContactUsLayout {

        return CardContactUsLayout(
            mainActivity,
            alarmApplication,
            this
        )
    }

    override val tag: String
        get() = CardContactUsLayout::class.java.canonicalName

    /**
     * Each read creates a new web view fragment rather than returning a stored one.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = EmberWebViewFragment.newInstance(getSupportWebView(), R.string.menu_support)

    override val containerId: Int
        get() = R.id.card_container_8

    override val containerParentId: Int
        get() = R.id.item_dashboard_card_8
}
