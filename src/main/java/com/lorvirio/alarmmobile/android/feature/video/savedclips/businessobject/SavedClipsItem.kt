package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * The date header placed above the clips of one day; it carries the date string of the first clip
 * under it.
 */
@Parcelize
data class SavedClipsItem(
    private val clipDate: String
) : BaseSavedClip {

    override fun getType() = SavedClipsType.DATE_ITEM

    override fun getStringClipDate(): String = clipDate

    override fun getClipDateParsed(): Date = BaseDateUtils.parseGmtXmlDate(clipDate)
}
