/*
 * Builds the full set of dashboard card instances and decides which server-reported card settings
 * the user may edit, show or add as tiles. getDashboardCards creates a new instance of every card
 * type, passing the debug preferences or the application to the card constructors that take them.
 * The editable-card checks walk a list of DashboardCardListItem settings and keep an item only
 * when it is user editable, has a cached card for its type, passes that card's permission check
 * and its own shouldShowCard test; some callers also require the item to be selected.
 * eligibleDashboardCardPairsToTile applies the same kind of filter, adds a tile-icon test, and
 * pairs each unselected card with the fragment it launches. addInitialCardsToShow starts
 * optimization on each card before adding it to a display list.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context

import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.accesscontrol.view.AccessControlDashboardCard
import com.lorvirio.alarmmobile.android.feature.alarmmode.ui.fragment.AlarmAssessmentDashboardCard
import com.lorvirio.alarmmobile.android.feature.alarms.AlarmsDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientCareGiverDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientActivityDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientCareReceiverFeelingDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientSettingsDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.core.ui.dashboard.AmbientErrorDashboardCard
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientInjectorUtils
import com.lorvirio.alarmmobile.android.feature.audio.ui.fragment.AudioDashboardCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.layout.BusinessActivityAnalyticsDashboardCard
import com.lorvirio.alarmmobile.android.feature.cars.ui.fragment.CarsDashboardCard
import com.lorvirio.alarmmobile.android.feature.dailysummary.ui.fragment.DailySummaryDashboardCard
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCache
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCacheImpl
import com.lorvirio.alarmmobile.android.feature.devicescard.ui.fragment.DevicesDashboardCard
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentDashboardCard
import com.lorvirio.alarmmobile.android.feature.drone.card.DroneDashboardCard
import com.lorvirio.alarmmobile.android.feature.energy.ui.fragment.EnergyDashboardCard
import com.lorvirio.alarmmobile.android.feature.eventmessage.fragment.EventMessageDashboardCard
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.FogShieldDashboardCard
import com.lorvirio.alarmmobile.android.feature.garage.ui.fragment.GarageDoorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.gates.ui.fragment.GatesDashboardCard
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment.GlobalPresenceDashboardCard
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorDashboardCard
import com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment.IntercomDashboardCard
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.card.NoiseMonitorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.NoonlightDashboardCard
import com.lorvirio.alarmmobile.android.feature.sbtemperaturemonitors.ui.fragment.SBTemperatureMonitorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.security.view.SecurityDashboardCard
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.SWADashboardCard
import com.lorvirio.alarmmobile.android.feature.solar.ui.SolarDashboardCard
import com.lorvirio.alarmmobile.android.feature.standalonepanic.ui.fragment.StandalonePanicDashboardCard
import com.lorvirio.alarmmobile.android.feature.switches.ui.fragment.SwitchesDashboardCard
import com.lorvirio.alarmmobile.android.feature.systemreminders.ui.fragment.SystemRemindersDashboardCard
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.ui.fragment.TemperatureSensorsDashboardCard
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsDashboardCard
import com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment.IssuesDashboardCard
import com.lorvirio.alarmmobile.android.feature.water.ui.fragment.WaterV2DashboardCard
import com.lorvirio.alarmmobile.android.feature.weather.WeatherDashboardCard
import com.lorvirio.alarmmobile.android.feature.wifi.ui.fragment.WifiDashboardCard
import com.lorvirio.alarmmobile.android.fragment.ActionSetDashboardCard
import com.lorvirio.alarmmobile.android.fragment.AddCardsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.BusinessHourDashboardCard
import com.lorvirio.alarmmobile.android.fragment.ContactUsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.DashboardCard
import com.lorvirio.alarmmobile.android.fragment.DoorbellDashboardCard
import com.lorvirio.alarmmobile.android.fragment.IrrigationDashboardCard
import com.lorvirio.alarmmobile.android.fragment.LightsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.LocksDashboardCard
import com.lorvirio.alarmmobile.android.fragment.MyDealerDashboardCard
import com.lorvirio.alarmmobile.android.fragment.NoCardsContactSupportCard
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.android.fragment.SensorsDashboardCard
import com.lorvirio.alarmmobile.android.fragment.ShadesDashboardCard
import com.lorvirio.alarmmobile.android.fragment.TasksDashboardCard
import com.lorvirio.alarmmobile.android.fragment.UpsellDashboardCard
import com.lorvirio.alarmmobile.android.fragment.VideoDashboardCard
import com.lorvirio.alarmmobile.android.fragment.WellnessDashboardCard
import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

object DashboardFragmentUtils {
    /**
     * Each call builds a new list of new card instances, so callers can change the list without
     * affecting any other caller; preferences may be null and is passed unchanged to the cards
     * that take it.
     */
    @JvmStatic
    fun getDashboardCards(
        alarmApplication: AlarmApplication,
        preferences: IncrementalDashboardPreferences?
    ): ArrayList<DashboardCard> {
        val dashboardCards = arrayListOf<DashboardCard>()
        addDashboardCards(dashboardCards, alarmApplication, preferences)

        return dashboardCards
    }

    /**
     * Appends one new instance of each card type, in exactly the order written below, so the
     * position of a new entry here sets its position in the list getDashboardCards returns; the
     * function's value is the Boolean from addAll.
     */
    private fun addDashboardCards(
        dashboardCards: ArrayList<DashboardCard>,
        application: AlarmApplication,
        preferences: IncrementalDashboardPreferences?
    ) = dashboardCards.addAll(
        arrayListOf(
            AlarmsDashboardCard(),
            AlarmAssessmentDashboardCard(),
            SWADashboardCard(),
            IssuesDashboardCard(application),
            BusinessHourDashboardCard(),
            AmbientSettingsDashboardCard(application, AmbientInjectorUtils()),
            AmbientErrorDashboardCard(),
            SensorsDashboardCard(),
            ActionSetDashboardCard(preferences),
            AddCardsDashboardCard(),
            NoCardsContactSupportCard(),
            SecurityDashboardCard(),
            ImageSensorDashboardCard(preferences),
            LocksDashboardCard(preferences),
            GarageDoorsDashboardCard(preferences),
            GatesDashboardCard(preferences),
            DroneDashboardCard(preferences),
            VideoDashboardCard(preferences),
            BusinessActivityAnalyticsDashboardCard(),
            StandalonePanicDashboardCard(),
            DoorbellDashboardCard(preferences),
            LightsDashboardCard(preferences),
            SwitchesDashboardCard(preferences),
            ThermostatsDashboardCard(preferences),
            SBTemperatureMonitorsDashboardCard(),
            NoiseMonitorsDashboardCard(preferences),
            WeatherDashboardCard(preferences),
            EnergyDashboardCard(),
            ContactUsDashboardCard(),
            IrrigationDashboardCard(preferences),
            WellnessDashboardCard(preferences),
            UpsellDashboardCard(),
            MyDealerDashboardCard(),
            CarsDashboardCard(preferences),
            AccessControlDashboardCard(preferences),
            AudioDashboardCard(preferences),
            TemperatureSensorsDashboardCard(),
            SystemRemindersDashboardCard(preferences),
            DailySummaryDashboardCard(),
            EventMessageDashboardCard(),
            SolarDashboardCard(preferences),
            ShadesDashboardCard(preferences),
            WaterV2DashboardCard(preferences),
            TasksDashboardCard(),
            IntercomDashboardCard(),
            AmbientCareGiverDashboardCard(),
            AmbientActivityDashboardCard(),
            AmbientCareReceiverFeelingDashboardCard(),
            DevicesDashboardCard(),
            GlobalPresenceDashboardCard(),
            WifiDashboardCard(),
            NoonlightDashboardCard(preferences),
            HomeDocumentDashboardCard(application),
            FogShieldDashboardCard()
        )
    )

    /**
     * Calls executeOnCard for every item that passes isEditableCard, in list order, and returns
     * whether at least one did. It does not stop at the first match, so the callback runs for all
     * matches; an empty list returns false without calling it.
     */
    @JvmStatic
    fun forEachEditableDashboardCard(
        cards: List<DashboardCardListItem>,
        alarmApplication: AlarmApplication,
        requireSelected: Boolean,
        executeOnCard: (DashboardCardListItem) -> Unit
    ): Boolean {
        var atLeastOne = false
        for (dashboardCardSetting in cards) {
            if (isEditableCard(alarmApplication, dashboardCardSetting, requireSelected)) {
                executeOnCard(dashboardCardSetting)
                // Set only after the callback runs, so the result counts items that were actually
                // handed to executeOnCard.
                atLeastOne = true
            }
        }

        return atLeastOne
    }

    /**
     * Runs the full traversal with a no-op callback and requireSelected false, so the result is
     * true as soon as any item is editable and shown, whether or not it is selected.
     */
    fun doEditableCardsExist(
        dashboardCardSettingsResponse: GetDashboardCardSettingsResponse,
        alarmApplication: AlarmApplication
    ): Boolean {
        val doEditableCardsExistAction: (DashboardCardListItem) -> Unit = { /* no-op */ }
        return forEachEditableDashboardCard(
            dashboardCardSettingsResponse.dashboardCardSettingsList,
            alarmApplication,
            requireSelected = false,
            doEditableCardsExistAction
        )
    }

    /**
     * Inverts the traversal with requireSelected true: the result is true when no editable, shown
     * item is selected. For example, a list whose only editable item has isSelected false, or an
     * empty list, gives true.
     */
    fun noCardsShown(
        dashboardCardSettingsResponse: GetDashboardCardSettingsResponse,
        alarmApplication: AlarmApplication
    ): Boolean {
        val noCardsShownAction: (DashboardCardListItem) -> Unit = { /* no-op */ }
        return !forEachEditableDashboardCard(
            dashboardCardSettingsResponse.dashboardCardSettingsList,
            alarmApplication,
            requireSelected = true,
            noCardsShownAction
        )
    }

    /**
     * Unwraps the response's settings list and delegates to the list-based overload below.
     */
    fun eligibleDashboardCardPairsToTile(
        dashboardCardSettingsResponse: GetDashboardCardSettingsResponse,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
        dashboardCardCache: DashboardCardCache
    ): List<Pair<ReorderableCard, AlarmFragment>> = eligibleDashboardCardPairsToTile(
        dashboardCardSettingsResponse.dashboardCardSettingsList,
        alarmApplication,
        multiSystemAccessManager,
        dashboardCardCache
    )

    /**
     * Returns the cards that could still be added as tiles: items that pass
     * filterEditableDashboardCards but are not yet selected, each paired with the fragment its
     * card launches. filterPairs narrows the nullable pairs to the non-null Pair<ReorderableCard,
     * AlarmFragment> type this function returns.
     */
    fun eligibleDashboardCardPairsToTile(
        dashboardCardSettingsList: List<DashboardCardListItem>,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
        dashboardCardCache: DashboardCardCache
    ): List<Pair<ReorderableCard, AlarmFragment>> {
        return filterEditableDashboardCards(
            dashboardCardSettingsList,
            alarmApplication,
            multiSystemAccessManager,
            dashboardCardCache
        )
            .filter { !it.isSelected }
            .map {
                // The card is looked up again because the filter step keeps only the list items,
                // not the card objects it checked.
                val card = dashboardCardCache.getDashboardCardFragment(it.cardType)
                Pair(
                    card,
                    card?.fragmentToLaunch
                )
            }
            .filterPairs()
    }

    /**
     * Keeps an item only when it is user editable, its card exists in the given cache, the given
     * access manager grants the card's permissionsChecker, shouldShowCard is true and cardTileIcon
     * is not -1. Unlike isEditableCard, it uses the injected cache and access manager, adds the
     * tile-icon test and ignores selection. It returns a new ArrayList in the input order and
     * leaves the input list unchanged.
     */
    fun filterEditableDashboardCards(
        cards: List<DashboardCardListItem>,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager,
        dashboardCardCache: DashboardCardCache
    ): ArrayList<DashboardCardListItem> {
        return ArrayList(
            cards.filter {
                it.isUserEditable
                        && dashboardCardCache.getDashboardCardFragment(it.cardType)
                            ?.let {
                                // Inside let, it is the cached card, not the list item; the checks
                                // short-circuit left to right, and the trailing == true turns a
                                // missing card (a null result) into false.
                                multiSystemAccessManager.hasSufficientPermissions(it.permissionsChecker)
                                        && it.shouldShowCard(alarmApplication)
                                        && it.cardTileIcon != -1
                            } == true
            }
        )
    }

    /**
     * Applies the same test as forEachEditableDashboardCard but returns at the first matching
     * item, so later items are not checked; an empty list returns false.
     */
    @JvmStatic
    fun doEditableCardsExist(
        alarmApplication: AlarmApplication,
        cards: List<DashboardCardListItem>,
        requireSelected: Boolean
    ): Boolean {
        for (dashboardCardSetting in cards) {
            if (isEditableCard(alarmApplication, dashboardCardSetting, requireSelected)) {
                return true
            }
        }

        return false
    }

    /**
     * An item counts as editable when it is user editable, DashboardCardCacheImpl has a card for
     * its type, a new MultiSystemAccessManager grants that card's permissions, shouldShowCard is
     * true and, only if requireSelected is set, the item is selected. For example, an editable,
     * shown but unselected item gives true with requireSelected false and false with
     * requireSelected true.
     */
    private fun isEditableCard(
        alarmApplication: AlarmApplication,
        dashboardCardSetting: DashboardCardListItem,
        requireSelected: Boolean
    ): Boolean {
        if (dashboardCardSetting.isUserEditable) {
            val card = DashboardCardCacheImpl.getDashboardCardFragment(dashboardCardSetting.cardType)
            return card?.let {
                // let is inline, so this return leaves isEditableCard itself and skips
                // shouldShowCard when permissions are missing.
                if (!MultiSystemAccessManager().hasSufficientPermissions(it.permissionsChecker)) {
                    return false
                }

                // Selection only matters when requireSelected is true; otherwise the second
                // operand is always true.
                it.shouldShowCard(alarmApplication)
                        && (!requireSelected || dashboardCardSetting.isSelected)
            } ?: false
        }

        return false
    }

    /**
     * The target list is typed Any, so it can hold entries of other kinds next to the cards; each
     * card is appended in the given order right after startOptimization is called with the
     * context.
     */
    fun addInitialCardsToShow(
        list: MutableList<Any>,
        cardsToShow: List<DashboardCard>,
        context: Context,
    ) {
        cardsToShow.forEach {
            it.startOptimization(context)
            list.add(it)
        }
    }
}
