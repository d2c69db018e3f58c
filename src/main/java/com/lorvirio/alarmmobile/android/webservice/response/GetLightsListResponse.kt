package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse
import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupState
import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupTypeEnum
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The lights and light groups of the system. Two of the groups are special: the one the dashboard
 * card shows and the one the lights screen opens on; the others are the customer's own groups.
 */
class GetLightsListResponse() : BaseResponse() {

    var lightsList: ArrayList<LightItem> = ArrayList()

    var lightGroupsList: ArrayList<LightGroupItem> = ArrayList()

    constructor(dashboardResponse: GetDashboardResponse) : this() {
        tokenStatus = dashboardResponse.tokenStatus
        lightsList = dashboardResponse.lightItems
        lightGroupsList = dashboardResponse.lightGroupItems
    }

    constructor(widgetItemsResponse: GetWidgetItemsResponse) : this() {
        tokenStatus = widgetItemsResponse.tokenStatus
        lightsList = widgetItemsResponse.lightList
        lightGroupsList = widgetItemsResponse.lightGroupList
    }

    constructor(doorbellAssociatedItemsResponse: GetDoorbellAssociatedItemsResponse) : this() {
        tokenStatus = doorbellAssociatedItemsResponse.tokenStatus
        lightsList = doorbellAssociatedItemsResponse.lightItemList ?: ArrayList()
        lightGroupsList = doorbellAssociatedItemsResponse.lightGroupItemList ?: ArrayList()
    }

    /**
     * The group the dashboard card shows; null when the reply has none.
     */
    val dashboardLightGroupItem: LightGroupItem?
        get() = lightGroupsList.firstOrNull { it.groupType == LightGroupTypeEnum.DASHBOARD }

    /**
     * The group the lights screen opens on; null when the reply has none.
     */
    fun getFeatureScreenLightGroupItem(): LightGroupItem? =
        lightGroupsList.firstOrNull { it.groupType == LightGroupTypeEnum.FEATURE_SCREEN }

    /**
     * The customer's own groups, without the two special ones.
     */
    val nonCategoryLightGroups: ArrayList<LightGroupItem>
        get() = lightGroupsList.filterTo(ArrayList()) {
        it.groupType != LightGroupTypeEnum.DASHBOARD && it.groupType != LightGroupTypeEnum.FEATURE_SCREEN
    }

    /**
     * True when the dashboard's group holds any light or subgroup.
     */
    fun doesDashboardLightGroupItemHaveData(): Boolean = dashboardLightGroupItem?.let {
        !it.lightIds.isNullOrEmpty() || !it.lightGroupIds.isNullOrEmpty()
    } ?: false

    fun getLightGroupItemFromId(groupId: Int): LightGroupItem? = lightGroupsList.firstOrNull { it.groupId == groupId }

    /**
     * The lights with the given ids, in the order of the ids; unknown ids are skipped.
     */
    fun getLightsFromIds(lightIds: List<Int>?): ArrayList<LightItem> =
        lightIds.orEmpty().mapNotNullTo(ArrayList()) { id -> lightsList.firstOrNull { it.lightId == id } }

    /**
     * The groups with the given ids, in the order of the ids; unknown ids are skipped.
     */
    fun getLightGroupsFromIds(groupIds: List<Int>?): ArrayList<LightGroupItem> =
        groupIds.orEmpty().mapNotNullTo(ArrayList()) { id -> getLightGroupItemFromId(id) }

    /**
     * Sets each group's state from its lights that report one: all on, all off, or no state when
     * they differ or none reports.
     */
    fun calculateLightGroupState() {
        for (group in lightGroupsList) {
            val states = getLightsFromIds(group.lightIds).filter { it.hasStatus() }.map { it.lightOnState }
            group.setLightGroupState(
                when {
                    states.isEmpty() -> LightGroupState.NO_STATE
                    states.all { it } -> LightGroupState.ALL_ON
                    states.none { it } -> LightGroupState.ALL_OFF
                    else -> LightGroupState.NO_STATE
                }
            )
        }
    }

    companion object {
        /**
         * How many of lightGroupsList's groups are the special ones (dashboard and lights screen).
         */
        const val NUMBER_OF_SPECIAL_GROUPS = 2
    }
}
