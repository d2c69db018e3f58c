package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.settinggroup

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A group of device settings (a settings page, a document...): its texts, the unique ids of its
 * settings, child groups and bottom button groups (";"-separated), and how it is edited.
 * SettingGroupJsonAdapter reads and writes it.
 */
@JsonClass(generateAdapter = true)
class SettingGroup : Serializable {
    var uniqueMobileGroupId: String = ""
    var deviceId: Int = 0
    var uniqueChildGroupIds: String = ""
    var uniqueChildSettingIds: String = ""
    var hasChildrenOnSameLevel: Boolean = false
    var groupTitle: String = ""
    var groupDescription: String = ""
    var updatedAtUtc: String = ""
    var groupName: String? = null
    var weight: Int = 0
    var editable: Boolean = false
    var documentType: Int = 0

    /**
     * -1 when the group is not a document stored by the server.
     */
    var backendReferenceId: Long = -1L
    var uniqueChildBottomButtonGroupIds: String = ""
    var shouldShowWarning: Boolean = false
    var documentTypeDescription: String? = null
    var categoryValue: String? = null
    var categoryHelpValue: String? = null
    var categoryId: Int = 0
    var headerText: String? = null
    var templateGroupId: String? = null
    var requestTypeEnum: SettingsListRequestTypeEnum? = null

    val uniqueChildGroupIdsList: List<String>
        get() = splitIds(uniqueChildGroupIds)

    val uniqueChildSettingIdsList: List<String>
        get() = splitIds(uniqueChildSettingIds)

    val uniqueChildBottomButtonGroupIdsList: List<String>
        get() = splitIds(uniqueChildBottomButtonGroupIds)

    /**
     * True when the group has bottom buttons to show.
     */
    val canShowBottomButtons: Boolean
        get() = uniqueChildBottomButtonGroupIdsList.isNotEmpty()

    /** An editable group that is a stored document (it has a backend id) can be edited. */
    val canEdit: Boolean
        get() = editable && backendReferenceId != -1L

    /** A folder of documents (not a document itself) with a template for new ones takes new documents. */
    val allowAddToGroup: Boolean
        get() = backendReferenceId == -1L && !templateGroupId.isNullOrEmpty()

    /** The time of the last update; null when the group has none. */
    fun getUpdatedDateUtc(): java.util.Date? =
        if (updatedAtUtc.isEmpty()) null else com.lorvirio.alarmmobile.core.util.BaseDateUtils.parseGmtXmlDate(updatedAtUtc)

    private fun splitIds(ids: String): List<String> = ids.split(";").filter { it.isNotBlank() }

    companion object
}
