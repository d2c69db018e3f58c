/*
 * Turns the merged clips into a display list. It sorts them newest first by clipDateParsed, keeps
 * the first numberOfSavedClips, then inserts a SavedClipsItem date header before the first clip
 * and before each clip that starts a new day.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsItem
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger

import java.util.ArrayList

class SavedClipsViewItemsBuilder {

    fun buildSavedClipsViewItems(savedClipsList: MutableList<BaseSavedClip>, numberOfSavedClips: Int): List<BaseSavedClip> {
        if (savedClipsList.size > 1) {
            // Sorts the caller's list in place, so the manager's own list comes back reordered.
            savedClipsList.sortByDescending { it.clipDateParsed }
        }

        // A count larger than the list size keeps every clip. A negative count makes take throw
        // IllegalArgumentException.
        val savedClipsToAddDateHeader = savedClipsList.take(numberOfSavedClips)

        if (savedClipsToAddDateHeader.isEmpty()) {
            BaseLogger.pd("savedClipsToAddDateHeader is Empty: savedClipsList = $savedClipsList, savedClipsToAddDateHeader = $savedClipsToAddDateHeader, numberOfSavedClips = $numberOfSavedClips")
            return savedClipsToAddDateHeader
        }

        return addDateHeaderItems(savedClipsToAddDateHeader)
    }

    private fun addDateHeaderItems(savedClipsToAddDateHeader: List<BaseSavedClip>): List<BaseSavedClip> {
        if (savedClipsToAddDateHeader.isEmpty()) {
            return savedClipsToAddDateHeader
        }

        val savedClips: MutableList<BaseSavedClip> = ArrayList()
        var previousClipDate = savedClipsToAddDateHeader[0].clipDateParsed

        savedClips.add(SavedClipsItem(savedClipsToAddDateHeader[0].stringClipDate))

        // The first clip is compared with its own date, so it gets no second header. For example,
        // clips at Mon 10:00, Mon 08:00 and Sun 22:00 produce [Mon header, Mon 10:00, Mon 08:00,
        // Sun header, Sun 22:00].
        for (clip in savedClipsToAddDateHeader) {
            if (!AlarmDateUtils.sameDay(previousClipDate, clip.clipDateParsed)) {
                previousClipDate = clip.clipDateParsed
                savedClips.add(SavedClipsItem(clip.stringClipDate))
            }
            savedClips.add(clip)
        }

        return savedClips
    }
}
