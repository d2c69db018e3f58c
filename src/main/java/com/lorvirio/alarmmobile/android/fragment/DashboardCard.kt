/*
 * Base type for dashboard cards. Each subclass names the cached response type it reads, its title,
 * permission checker, tag, container ids and the layout it creates. This class decides visibility
 * and caches one delegate per card. Visibility combines a force-hide flag with the subclass's
 * cardHasData test on the application's cached response. Cards sort by alarmModePriority, so a
 * subclass that lowers it below Int.MAX_VALUE sorts ahead of cards that keep the default.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.content.Context
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

abstract class DashboardCard : Comparable<DashboardCard> {

    open val presenterKey: String? = null

    open val fragmentToLaunch: AlarmFragment? = null

    private var dashboardCardDelegate: DashboardCardDelegate? = null

    /** The delegate getDelegate built, if it built one. */
    val delegate: DashboardCardDelegate?
        get() = dashboardCardDelegate

    private var forceHideCard: Boolean = false
    /**
     * Int.MAX_VALUE marks a card with no alarm-mode priority. Smaller values come first when cards
     * are sorted.
     */
    protected open val alarmModePriority = Int.MAX_VALUE

    open fun startOptimization(context: Context) {
        //Intended to be overridden by subclasses that have a pre-dashboard optimization
    }

    /**
     * The force-hide flag short-circuits the check, so cardHasData is not called while the card is
     * hidden.
     */
    fun shouldShowCard(alarmApplication: AlarmApplication): Boolean {
        return !forceHideCard && cardHasData(
            alarmApplication,
            alarmApplication.getCachedResponse(cardDataClass)
        )
    }

    fun getDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate? {
        // Only a non-null delegate is cached. When createDelegate returns null, as the base
        // version does, every call asks it again.
        return dashboardCardDelegate ?: createDelegate(
            alarmApplication,
            dashboardCardDelegateHelper
        )?.also {
            dashboardCardDelegate = it
        }
    }

    /**
     * After clearing, the next getDelegate call builds a new delegate through createDelegate.
     */
    fun clearDelegate() {
        dashboardCardDelegate = null
    }

    /**
     * This only hides the card: shouldShowCard returns false until resetShouldShowCardOverride
     * clears the flag.
     */
    fun overrideShouldShowCard() {
        forceHideCard = true
    }

    fun resetShouldShowCardOverride() {
        forceHideCard = false
    }

    fun prioritizeInAlarmMode(): Boolean = alarmModePriority < Int.MAX_VALUE

    override fun compareTo(other: DashboardCard): Int {
        // Orders cards by ascending priority. A doorbell card at 3 against a default card at
        // Int.MAX_VALUE gives a negative result, so the doorbell card sorts first, and two default
        // cards compare equal.
        return alarmModePriority - other.alarmModePriority
    }

    open fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate? {
        return null
    }

    abstract fun <T : BaseResponse?> cardHasData(
        alarmApplication: AlarmApplication,
        response: T
    ): Boolean

    abstract val cardDataClass: Class<out BaseResponse?>

    abstract val cardTitleResource: Int

    abstract val permissionsChecker: PermissionsChecker

    abstract fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): AlarmCardLayout<*>

    abstract val tag: String

    abstract val containerId: Int

    companion object {
        /**
         * The getter builds a new eight-entry array on each read, so a caller can change its copy
         * without affecting later reads.
         */
        val fixedCardContainerIds: IntArray
            get() {
                val ids = IntArray(8)

                ids[0] = 2113929222
                ids[1] = 2113929297
                ids[2] = 2113929223
                ids[3] = 2113929283
                ids[4] = 2113929228
                ids[5] = 2113929253
                ids[6] = 2113929282
                ids[7] = 2113929234

                return ids
            }
    }

    abstract val containerParentId: Int
}
