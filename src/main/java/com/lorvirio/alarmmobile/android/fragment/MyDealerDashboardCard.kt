/*
 * Defines the dashboard card that opens the dealer portal web page: its container ids, permission
 * check, title, icon and the web view fragment it launches. Its data type is the plain
 * BaseResponse, and cardHasData returns true unconditionally, so no response content ever hides
 * this card.
 */
package com.lorvirio.alarmmobile.android.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.permission.MyDealerPortalPermissionsChecker
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 *  Class for the card that launches the dealer website.
 */
class MyDealerDashboardCard : ReorderableCard() {

    override val cardTypeEnum = 20

    override val containerId = R.id.MY_DEALER_DASHBOARD_CARD

    override val containerParentId = R.id.MY_DEALER_DASHBOARD_CARD_PARENT

    /**
     * A getter, so a new MyDealerPortalPermissionsChecker is created on every read.
     */
    override val permissionsChecker: PermissionsChecker
        get() = MyDealerPortalPermissionsChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardMyDealerLayout {
        return CardMyDealerLayout(mainActivity, alarmApplication, this)
    }

    /**
     * The canonical name of CardMyDealerLayout, the class that provideFragment returns.
     */
    override val tag: String = CardMyDealerLayout::class.java.canonicalName

    override val cardDataClass: Class<out BaseResponse> = BaseResponse::class.java

    /**
     * Ignores both arguments; any response, null included, counts as data.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean {
        return true
    }

    @StringRes
    override val cardTitleResource = R.string.main_dealer_card_title

    @DrawableRes
    override val cardTileIcon = GlyphConstants.MENU_MY_DEALER_PORTAL

    /**
     * Each read makes a new FileUploadWebViewFragment for the MY_DEALER_PORTAL item, titled with
     * my_dealer_title rather than the card title string.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = FileUploadWebViewFragment.newInstance(WebViewItemEnum.MY_DEALER_PORTAL, R.string.my_dealer_title)
}
