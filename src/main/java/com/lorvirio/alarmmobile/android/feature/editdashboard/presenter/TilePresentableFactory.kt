/*
 * Builds the tile presentables for the edit-dashboard screen: a blank tile, a text tile, or a
 * device tile matched by id against web service responses fetched earlier. The tile-item overload
 * dispatches on the tile type to one private builder per device kind. Most builders check a read
 * permission before looking up the item, then pass a write-permission flag into the matching
 * PresentableFactoryUtils factory. A null response, a missing item, a denied permission or an
 * unknown type falls back to EmptyTilePresentable, and the overload then attaches an add or remove
 * action according to the tile's selection.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.presenter

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.permission.AccessControlDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.extension.getCollection
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.permission.BaaCardPermissionChecker
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.common.presentables.ActionablePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DashboardScenePresentable
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.presentables.EmptyTilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.presentables.TextTilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.TileTypeEnum
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppReadPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.locks.permission.LocksInAppWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse
import com.lorvirio.alarmmobile.android.permission.ExecuteActionsReadPermissionChecker
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

/**
 * The application supplies the context, the selected customer id and the argument every
 * PresentableFactoryUtils factory is built with.
 */
class TilePresentableFactory(private val application: AlarmApplication) {

    /**
     * Unlike the tile-item overload, this one sets no action icon or behavior on the blank tile.
     */
    fun makeTilePresentable(): TilePresentable {
        return EmptyTilePresentable()
    }

    /**
     * Text tiles are plain by default; pass boldText = true for a bold label.
     */
    fun makeTilePresentable(text: String, boldText: Boolean = false): TilePresentable {
        return TextTilePresentable(text, boldText)
    }

    /**
     * Example: a selected lock tile whose id is found in locksListResponse yields a lock
     * presentable with the remove glyph and removeTileBehavior. If that lock is absent from the
     * list, the same glyph and behavior go on an EmptyTilePresentable, so a stale selected tile
     * can still be removed.
     */
    fun makeTilePresentable(item: DashboardTileItem,
                            dashboardResponses: DashboardResponses,
                            addTileBehavior: AddTileBehavior,
                            removeTileBehavior: RemoveTileBehavior): TilePresentable {
        // Both the BAA rule and BAA rule group types share one builder, and every type not listed
        // here gives an empty tile.
        val presentable: ActionablePresentable = when (item.tileType) {
            TileTypeEnum.DASHBOARD_TILE_TYPE_GARAGE_DOOR -> makeGarageDoorTilePresentable(item, dashboardResponses.garageDoorsListResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_INDIVIDUAL_LIGHT -> makeIndividualLightTilePresentable(item, dashboardResponses.lightsListResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_LIGHT_GROUP -> makeLightGroupTilePresentable(item, dashboardResponses.lightsListResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_LOCK -> makeLockTilePresentable(item, dashboardResponses.locksListResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_SCENE -> makeSceneTilePresentable(item, dashboardResponses.actionSetsResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_THERMOSTAT -> makeThermostatTilePresentable(item, dashboardResponses.thermostatsListResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_ACCESS_CONTROL -> makeAccessControlTilePresentable(item, dashboardResponses.readersListResponse)
            TileTypeEnum.DASHBOARD_TILE_TYPE_BAA_RULE, TileTypeEnum.DASHBOARD_TILE_TYPE_BAA_RULE_GROUP -> makeBaaTilePresentable(item, dashboardResponses.businessActivityAnalyticsResponse)
            else -> EmptyTilePresentable()
        }

        // This runs for every branch, the empty fallback included, and overwrites any icon or
        // behavior a per-type factory may have set.
        presentable.actionIcon = if (item.selected) GlyphConstants.ADT_REMOVE_TILE else GlyphConstants.ADT_ADD_TILE
        presentable.onActionBehavior = if (item.selected) removeTileBehavior else addTileBehavior

        return presentable
    }


    /**
     * Each response is nullable; a null one makes every tile of the matching type render as
     * EmptyTilePresentable.
     */
    data class DashboardResponses(
            val garageDoorsListResponse: GetGarageDoorsListResponse?,
            val lightsListResponse: GetLightsListResponse?,
            val locksListResponse: GetLocksListResponse?,
            val actionSetsResponse: GetActionSetsResponse?,
            val thermostatsListResponse: GetThermostatsListResponse?,
            val readersListResponse: GetReadersListResponse?,
            val businessActivityAnalyticsResponse: BaaDashboardCardDataResponse?)

    /**
     * The read permission gates the lookup itself, so without it the reader is never searched for.
     * find returns the first reader whose id equals the tile id, so with duplicate ids the
     * earliest one wins.
     */
    private fun makeAccessControlTilePresentable(tile: DashboardTileItem, readersListResponse: GetReadersListResponse?): ActionablePresentable {
        val reader = if (hasSufficientPermissions(AccessControlDoorsReadPermissionChecker()))
            readersListResponse?.readerItems?.find { it.id == tile.id } else null

        return if (reader != null) {
            // The write permission is only checked once a reader is found, and it only sets the
            // flag handed to the factory.
            PresentableFactoryUtils.getReaderPresentableFactory(application, hasSufficientPermissions(AccessControlDoorsWritePermissionChecker())).newPresentable(reader)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * Same read-gated lookup as the other device builders, matching thermostats by id.
     */
    private fun makeThermostatTilePresentable(tile: DashboardTileItem, thermostatsListResponse: GetThermostatsListResponse?): ActionablePresentable {
        val thermostat = if (hasSufficientPermissions(ThermostatsReadPermissionChecker()))
            thermostatsListResponse?.thermostatsList?.find { it.id == tile.id } else null

        return if (thermostat != null) {
            PresentableFactoryUtils.getThermostatPresentableFactory(application, hasSufficientPermissions(ThermostatsWritePermissionChecker())).newPresentable(thermostat)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * Only BaaCardPermissionChecker is consulted here; there is no separate write check as in the
     * other builders. The group is matched on its id in cardsList.
     */
    private fun makeBaaTilePresentable(tile: DashboardTileItem, businessActivityAnalyticsResponse: BaaDashboardCardDataResponse?): ActionablePresentable {
        val dashboardResponse = if (hasSufficientPermissions(BaaCardPermissionChecker()))
            businessActivityAnalyticsResponse?.cardsList?.find { it.id == tile.id } else null

        // The resource collection is taken from the group's first card
        if (dashboardResponse != null && dashboardResponse.cards.isNotEmpty()) {
            // The first card must be a BaaRuleCard or this cast throws ClassCastException. A group
            // with no cards skips this block and becomes an empty tile.
            val collection = (dashboardResponse.cards.first() as BaaRuleCard).getCollection(application.context)
            // A card whose getCollection yields null also falls through to the empty tile.
            if (collection != null) {
                // A fixed true is passed where the other builders pass the result of a
                // write-permission check.
                return PresentableFactoryUtils.getBaaPresentableFactory(application, true, collection).newPresentable(dashboardResponse)
            }
        }
        return EmptyTilePresentable()
    }

    /**
     * Unlike the other builders, the tile id is not looked up in actionSets; any non-empty list
     * plus the read permission is enough. So a scene id missing from that list still gets a scene
     * tile.
     */
    private fun makeSceneTilePresentable(tile: DashboardTileItem, actionSetsResponse: GetActionSetsResponse?): ActionablePresentable {
        return if (hasSufficientPermissions(ExecuteActionsReadPermissionChecker()) && actionSetsResponse != null
                && actionSetsResponse.actionSets.isNotEmpty()) {
            // The scene presentable is built directly from the selected customer id and the tile
            // id rather than through PresentableFactoryUtils.
            DashboardScenePresentable(application.selectedCustomerId, false, false, null, application.context, tile.id)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * Locks are matched on itemId, not id.
     */
    private fun makeLockTilePresentable(tile: DashboardTileItem, locksListResponse: GetLocksListResponse?): ActionablePresentable {
        val lockItem = if (hasSufficientPermissions(LocksInAppReadPermissionsChecker()))
            locksListResponse?.locksList?.find { it.itemId == tile.id } else null

        return if (lockItem != null) {
            PresentableFactoryUtils.getLockPresentableFactory(application, hasSufficientPermissions(LocksInAppWritePermissionsChecker())).newPresentable(lockItem)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * Only nonCategoryLightGroups is searched, matching on groupId, so a group found nowhere else
     * in the response gives an empty tile.
     */
    private fun makeLightGroupTilePresentable(tile: DashboardTileItem, lightsListResponse: GetLightsListResponse?): ActionablePresentable {
        val lightGroup = if (hasSufficientPermissions(LightsInAppReadPermissionsChecker()))
            lightsListResponse?.nonCategoryLightGroups?.find { it.groupId == tile.id } else null

        return if (lightGroup != null) {
            // Both light builders use the same read and write checkers and differ only in the list
            // they search and the factory they call.
            PresentableFactoryUtils.getLightGroupPresentableFactory(application, hasSufficientPermissions(LightsInAppWritePermissionsChecker())).newPresentable(lightGroup)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * Individual lights are matched on lightId in lightsList.
     */
    private fun makeIndividualLightTilePresentable(tile: DashboardTileItem, lightsListResponse: GetLightsListResponse?): ActionablePresentable {
        val singleLight = if (hasSufficientPermissions(LightsInAppReadPermissionsChecker()))
            lightsListResponse?.lightsList?.find { it.lightId == tile.id } else null

        return if (singleLight != null) {
            PresentableFactoryUtils.getLightPresentableFactory(application, hasSufficientPermissions(LightsInAppWritePermissionsChecker())).newPresentable(singleLight)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * Garage doors are matched on itemId, like locks.
     */
    private fun makeGarageDoorTilePresentable(tile: DashboardTileItem, garageDoorsResponse: GetGarageDoorsListResponse?): ActionablePresentable {
        val garageDoor = if (hasSufficientPermissions(GarageDoorsReadPermissionChecker()))
            garageDoorsResponse?.garageDoorsList?.find { it.itemId == tile.id } else null

        return if (garageDoor != null) {
            PresentableFactoryUtils.getGaragePresentableFactory(application, hasSufficientPermissions(GarageDoorsWritePermissionChecker())).newPresentable(garageDoor)
        } else {
            EmptyTilePresentable()
        }
    }

    /**
     * A new MultiSystemAccessManager is created on each call, so a device builder makes one check
     * when its item is missing and two, read then write, when it is found.
     */
    private fun hasSufficientPermissions(permissionsChecker: PermissionsChecker): Boolean {
        return MultiSystemAccessManager().hasSufficientPermissions(permissionsChecker)
    }
}
