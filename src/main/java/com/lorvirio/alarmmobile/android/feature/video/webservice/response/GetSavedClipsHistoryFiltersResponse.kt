/*
 * Carries the saved-clip filter option groups from the service, with helpers that flatten them
 * across groups. The results keep group order, and option order within each group.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipFilterOption
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipFilterOptionGroup
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetSavedClipsHistoryFiltersResponse(
    @Json(name = "SavedClipFilterOptionGroups")
    val savedClipFilterOptionGroups: List<SavedClipFilterOptionGroup> = arrayListOf()
) : BaseResponse() {

    /**
     * Ids of the options marked as default filters, across all groups
     */
    fun getDefaultFilterOptions(): ArrayList<Int> {
        // A new list is built on every call, so callers may change it without affecting this
        // response.
        val defaultOptions = arrayListOf<Int>()

        // Ids are collected in group order; an id that is marked default in several groups appears
        // once per group.
        savedClipFilterOptionGroups.forEach { filterGroup ->
            filterGroup.savedClipFilterOptions
                    .filter { it.isDefaultFilter }
                    .forEach { defaultOptions.add(it.filterOptionId) }
        }

        return defaultOptions
    }

    /**
     * All filter options across all groups
     */
    fun getAllFilterOptions(): ArrayList<SavedClipFilterOption> {
        val allOptions = arrayListOf<SavedClipFilterOption>()

        // Options are appended as they are, with no deduplication across groups.
        savedClipFilterOptionGroups.forEach {
            allOptions.addAll(it.savedClipFilterOptions)
        }

        return allOptions
    }
}
