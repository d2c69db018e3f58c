/*
 * Collects device settings of several kinds into per-kind hash maps keyed by each setting's unique
 * id, plus two group maps keyed by unique mobile group id. The three response constructors feed
 * every list through the setters, while the empty constructor leaves the maps to later setter
 * calls. List getters return new ArrayLists built from map values, and the lookup methods return
 * deep clones or helper-made deep copies. `mergedSettingsMap` is built from `settingMaps` by a
 * lazy delegate on the first deep-copy call and is computed only once, so settings set after that
 * call may not show up in the extra copies.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.response

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.BottomButtonSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.datepicker.DatePickerSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup.SettingGroup
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting.TextSetting
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.DeleteGroupSettingResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.webservice.response.UpdateDocumentReminderResponse
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.util.BaseDeviceSettingsMaps
import com.lorvirio.alarmmobile.android.feature.devicesettings.webservice.util.GetBaseDeviceSettingsListResponseHelper
import com.lorvirio.alarmmobile.android.util.ObjectUtils
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.ArrayList
import java.util.HashMap

open class GetBaseDeviceSettingsListResponse : BaseResponse, DeviceSettingResponse {

    /**
     * Internal and mutable, so code in the same module can replace the whole holder. Once
     * `mergedSettingsMap` has been built, replacing the holder no longer changes that merged map.
     */
    internal var settingMaps: BaseDeviceSettingsMaps = BaseDeviceSettingsMaps()

    /**
     * Built on first access, which only `getDeepCopy` makes. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still compute the merge once.
     */
    private val mergedSettingsMap: HashMap<String, BaseSetting> by lazy {
        GetBaseDeviceSettingsListResponseHelper.mergeHashMaps(settingMaps)
    }

    /**
     * Each setter adds to the existing maps, so within one list a later setting with the same id
     * replaces an earlier one.
     */
    constructor(sendDeviceSettingResponse: SendDeviceSettingResponse) {
        setSettingGroups(sendDeviceSettingResponse.groups)
        setDropdownSettings(sendDeviceSettingResponse.dropdowns)
        setSliderSettings(sendDeviceSettingResponse.sliders)
        setWebViewSettings(sendDeviceSettingResponse.webViews)
        setInformativeTextSettings(sendDeviceSettingResponse.informatives)
        setTextSettings(sendDeviceSettingResponse.texts)
        setToggleSettings(sendDeviceSettingResponse.toggles)
        setPhotoSettings(sendDeviceSettingResponse.photoSettings)
        setDatePickerSettings(sendDeviceSettingResponse.datePickers)
        setBottomButtonSettings(sendDeviceSettingResponse.bottomButtonSettings)
        setBottomButtonGroups(sendDeviceSettingResponse.bottomButtonGroups)
    }

    /**
     * Same mapping as the other response constructors, reading the delete response's differently
     * named properties.
     */
    constructor(deleteGroupSettingResponse: DeleteGroupSettingResponse) {
        setSettingGroups(
            deleteGroupSettingResponse.settingGroups
        )
        setDropdownSettings(
            deleteGroupSettingResponse.dropdownSettings
        )
        setSliderSettings(deleteGroupSettingResponse.sliderSettings)
        setWebViewSettings(deleteGroupSettingResponse.webViewSettings)
        setInformativeTextSettings(
            deleteGroupSettingResponse.informativeTextSettings
        )
        setTextSettings(deleteGroupSettingResponse.textSettings)
        setToggleSettings(deleteGroupSettingResponse.toggleSettings)
        setPhotoSettings(deleteGroupSettingResponse.photoSettings)
        setDatePickerSettings(deleteGroupSettingResponse.datePickerSettings)
        setBottomButtonSettings(deleteGroupSettingResponse.bottomButtonSettings)
        setBottomButtonGroups(deleteGroupSettingResponse.bottomButtonGroups)
    }

    /**
     * Same mapping again, reading the reminder update response's properties.
     */
    constructor(updateDocumentReminderResponse: UpdateDocumentReminderResponse) {
        setSettingGroups(
            updateDocumentReminderResponse.settingGroups
        )
        setDropdownSettings(
            updateDocumentReminderResponse.dropdownSettings
        )
        setSliderSettings(updateDocumentReminderResponse.sliderSettings)
        setWebViewSettings(updateDocumentReminderResponse.webViewSettings)
        setInformativeTextSettings(
            updateDocumentReminderResponse.informativeTextSettings
        )
        setTextSettings(updateDocumentReminderResponse.textSettings)
        setToggleSettings(updateDocumentReminderResponse.toggleSettings)
        setPhotoSettings(updateDocumentReminderResponse.photoSettings)
        setDatePickerSettings(updateDocumentReminderResponse.datePickerSettings)
        setBottomButtonSettings(updateDocumentReminderResponse.bottomButtonSettings)
        setBottomButtonGroups(updateDocumentReminderResponse.bottomButtonGroups)
    }

    /**
     * Leaves `settingMaps` as freshly constructed, for callers that fill it through the setters.
     */
    constructor()

    /**
     * `putAll` merges rather than clears. For example, if the map holds a and b and the list is
     * [b', c], the result is a, b', c.
     */
    override fun setDropdownSettings(dropdownSettings: ArrayList<DropdownSetting>) = settingMaps.dropdownSettingsMap.putAll(createNewSettingsMap(dropdownSettings))

    override fun setSliderSettings(sliderSettings: ArrayList<SliderSetting>) = settingMaps.sliderSettingsMap.putAll(createNewSettingsMap(sliderSettings))

    override fun setWebViewSettings(webViewItems: ArrayList<BaseSetting>) = settingMaps.webViewSettingsMap.putAll(createNewSettingsMap(webViewItems))

    override fun setInformativeTextSettings(informativeSettings: ArrayList<BaseSetting>) = settingMaps.informativeTextSettingsMap.putAll(createNewSettingsMap(informativeSettings))

    /**
     * Unlike the sibling setters, `updateSettingsMap` writes straight into `textSettingsMap` and
     * returns that same map, so `putAll` copies the map onto itself. The end result matches the
     * other setters: same ids are replaced and the rest are kept.
     */
    override fun setTextSettings(textSettings: ArrayList<TextSetting>) {
        settingMaps.textSettingsMap.putAll(updateSettingsMap(settingMaps.textSettingsMap, textSettings))
    }

    override fun setToggleSettings(toggleSettings: ArrayList<BaseSetting>) = settingMaps.toggleSettingsMap.putAll(createNewSettingsMap(toggleSettings))

    override fun setDatePickerSettings(datePickerSettings: ArrayList<DatePickerSetting>) = settingMaps.datePickerSettingsMap.putAll(createNewSettingsMap(datePickerSettings))

    override fun setPhotoSettings(photoSettings: ArrayList<BaseSetting>) = settingMaps.photoSettingsMap.putAll(createNewSettingsMap(photoSettings))

    override fun setBottomButtonSettings(bottomButtonSettings: ArrayList<BottomButtonSetting>) = settingMaps.bottomButtonSettingsMap.putAll(createNewSettingsMap(bottomButtonSettings))

    /**
     * A group whose `uniqueMobileGroupId` is already stored replaces the earlier group; groups
     * with other ids remain.
     */
    override fun setSettingGroups(settingGroups: ArrayList<SettingGroup>) {
        for (group in settingGroups) settingMaps.settingGroupsMap[group.uniqueMobileGroupId] = group
    }

    override fun setBottomButtonGroups(bottomButtonGroups: ArrayList<SettingGroup>) {
        for (group in bottomButtonGroups) settingMaps.bottomButtonGroupsMap[group.uniqueMobileGroupId] = group
    }

    /**
     * `groupId` selects settings of this kind through the helper, while `infoId` selects settings
     * of any kind from the merged map to populate them. See `getDeepCopy`.
     */
    fun getDropdownSettingsDeepCopy(
            groupId: String,
            infoId: String): List<DropdownSetting> = getDeepCopy(settingMaps.dropdownSettingsMap, groupId, infoId)

    fun getSliderSettingsDeepCopy(groupId: String,
                                  infoId: String): List<SliderSetting> = getDeepCopy(settingMaps.sliderSettingsMap, groupId, infoId)

    fun getWebViewSettingsDeepCopy(
            groupId: String,
            infoId: String): List<BaseSetting> = getDeepCopy(settingMaps.webViewSettingsMap, groupId, infoId)

    fun getInformativeTextSettingsDeepCopy(groupId: String,
                                           infoId: String): List<BaseSetting> = getDeepCopy(settingMaps.informativeTextSettingsMap, groupId, infoId)

    fun getTextSettingsDeepCopy(
            groupId: String,
            infoId: String): List<TextSetting> = getDeepCopy(settingMaps.textSettingsMap, groupId, infoId)

    fun getToggleSettingsDeepCopy(
            groupId: String,
            infoId: String): List<BaseSetting> = getDeepCopy(settingMaps.toggleSettingsMap, groupId, infoId)

    fun getPhotoSettingsDeepCopy(
            groupId: String,
            infoId: String): List<BaseSetting> = getDeepCopy(settingMaps.photoSettingsMap, groupId, infoId)

    fun getDatePickerSettingsDeepCopy(groupId: String,
                                      infoId: String): List<DatePickerSetting> = getDeepCopy(settingMaps.datePickerSettingsMap, groupId, infoId)

    /**
     * Returns a one-element list holding a deep clone of the setting stored under `settingId`, or
     * an empty list when the id is unknown. Changing the clone leaves the stored setting
     * untouched.
     */
    fun getDropdownSettingArrayForSettingId(settingId: String): List<DropdownSetting> = getSettingArrayForSettingId(settingMaps.dropdownSettingsMap, settingId)

    fun getSliderSettingArrayForSettingId(settingId: String): List<SliderSetting> = getSettingArrayForSettingId(settingMaps.sliderSettingsMap, settingId)

    fun getInformativeSettingArrayForSettingId(settingId: String): List<BaseSetting> = getSettingArrayForSettingId(settingMaps.informativeTextSettingsMap, settingId)

    fun getTextSettingArrayForSettingId(settingId: String): List<TextSetting> = getSettingArrayForSettingId(settingMaps.textSettingsMap, settingId)

    fun getToggleSettingArrayForSettingId(settingId: String): List<BaseSetting> = getSettingArrayForSettingId(settingMaps.toggleSettingsMap, settingId)

    /**
     * Unlike the array lookups, this returns the stored instance itself and not a clone, or null
     * when the id is absent.
     */
    fun getBottomButtonSettingForId(settingId: String): BottomButtonSetting? = if (settingMaps.bottomButtonSettingsMap.containsKey(settingId)) settingMaps.bottomButtonSettingsMap[settingId] else null

    /**
     * The order follows HashMap iteration, not insertion order. The list is new, but its elements
     * are the stored groups.
     */
    override fun getSettingGroups(): ArrayList<SettingGroup> = ArrayList(settingMaps.settingGroupsMap.values)

    /**
     * Follows the parent's `uniqueChildGroupIdsList` in its order and keeps only children stored
     * in `settingGroupsMap`. For example, with children [g2, g9] and only g2 stored, the result is
     * [g2]. An unknown `groupId` or a null child list gives an empty list.
     */
    fun getSettingSubGroups(groupId: String): ArrayList<SettingGroup> {
        val toReturn = ArrayList<SettingGroup>()
        val groupsMap: HashMap<String, SettingGroup> = settingMaps.settingGroupsMap
        if (groupsMap.containsKey(groupId)) {
            val group: SettingGroup? = groupsMap[groupId]
            group?.uniqueChildGroupIdsList?.forEach {
                if (groupsMap.containsKey(it)) {
                    val subgroup: SettingGroup? = groupsMap[it]
                    subgroup?.let { sub -> toReturn.add(sub) }
                }
            }
        }
        return toReturn
    }

    /**
     * Returns null when no group is stored under `groupId`, including when it is null and no null
     * key exists.
     */
    fun getSettingGroup(groupId: String?): SettingGroup? = if (settingMaps.settingGroupsMap.containsKey(groupId)) settingMaps.settingGroupsMap[groupId] else null

    /**
     * Keeps the order of the requested ids and silently skips unknown ones. A repeated id yields
     * the same group twice.
     */
    fun getBottomButtonGroups(uniqueBottomButtonGroupIds: List<String>): List<SettingGroup> {
        val groups = ArrayList<SettingGroup>()
        uniqueBottomButtonGroupIds.forEach {
            settingMaps.bottomButtonGroupsMap[it]?.let { group -> groups.add(group) }
        }
        return groups
    }

    /**
     * Like every list getter below, this returns a new list of the stored instances without
     * copying them. Callers may reorder the list, but editing an element changes the stored
     * setting.
     */
    override fun getDropdownSettings(): ArrayList<DropdownSetting> = ArrayList(settingMaps.dropdownSettingsMap.values)

    override fun getSliderSettings(): ArrayList<SliderSetting> = ArrayList(settingMaps.sliderSettingsMap.values)

    override fun getWebViewSettings(): ArrayList<BaseSetting> = ArrayList(settingMaps.webViewSettingsMap.values)

    override fun getInformativeTextSettings(): ArrayList<BaseSetting> = ArrayList(settingMaps.informativeTextSettingsMap.values)

    override fun getTextSettings(): ArrayList<TextSetting> = ArrayList(settingMaps.textSettingsMap.values)

    override fun getToggleSettings(): ArrayList<BaseSetting> = ArrayList(settingMaps.toggleSettingsMap.values)

    override fun getPhotoSettings(): ArrayList<BaseSetting> = ArrayList(settingMaps.photoSettingsMap.values)

    override fun getDatePickerSettings(): ArrayList<DatePickerSetting> = ArrayList(settingMaps.datePickerSettingsMap.values)

    override fun getBottomButtonSettings(): ArrayList<BottomButtonSetting> = ArrayList(settingMaps.bottomButtonSettingsMap.values)

    override fun getBottomButtonGroups(): ArrayList<SettingGroup> = ArrayList(settingMaps.bottomButtonGroupsMap.values)

    /**
     * An empty list yields an empty map. Within the list, the last setting with a given
     * `uniqueSettingId` wins.
     */
    private fun <T : BaseSetting> createNewSettingsMap(list: List<T>): HashMap<String, T> {
        val mapResponse = HashMap<String, T>()
        list.forEach { mapResponse[it.uniqueSettingId] = it }
        return mapResponse
    }

    /**
     * A non-null map is mutated in place and returned as the same instance. Only a null map leads
     * to a fresh map via `createNewSettingsMap`.
     */
    private fun <T : BaseSetting> updateSettingsMap(map: HashMap<String, T>?, list: List<T>): HashMap<String, T> {
        return map?.also { map ->
            list.forEach { map[it.uniqueSettingId] = it }
        } ?: createNewSettingsMap(list)
    }

    /**
     * Gets one copy of this kind's settings selected by `groupId` and a second copy from all kinds
     * merged, selected by `infoId`. Both copies use the group map. The second copy only feeds
     * `populateTemplate`, and the first copy is what the caller receives.
     */
    private fun <T : BaseSetting> getDeepCopy(map: HashMap<String, T>,
                                              groupId: String,
                                              infoId: String): List<T> {
        val groupCopy = GetBaseDeviceSettingsListResponseHelper.getDeepCopyForId(settingMaps.settingGroupsMap, map,
                groupId)
        val extraCopy = GetBaseDeviceSettingsListResponseHelper.getDeepCopyForId(settingMaps.settingGroupsMap,
                mergedSettingsMap, infoId)

        // When `infoId` matches nothing, the group copy is returned unpopulated.
        if (extraCopy.isNotEmpty()) {
            GetBaseDeviceSettingsListResponseHelper.populateTemplate(groupCopy, extraCopy)
        }
        return groupCopy
    }

    /**
     * The cast is unchecked because `deepClone`'s result is cast back to `T`. A null map or an
     * absent id gives an empty list instead of a null element.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : BaseSetting> getSettingArrayForSettingId(map: HashMap<String, T>?,
                                                              settingId: String): List<T> {
        return if (map != null && map.containsKey(settingId)) {
            listOf(ObjectUtils.deepClone(map[settingId]) as T)
        } else {
            listOf()
        }
    }

    companion object
}
