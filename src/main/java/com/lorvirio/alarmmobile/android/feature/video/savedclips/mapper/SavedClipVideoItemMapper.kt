/*
 * Builds the list-row item for one saved clip by copying the clip's own fields into a
 * SavedClipVideoItem, plus two row flags that come from the caller rather than from the clip.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.mapper

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClipItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip

class SavedClipVideoItemMapper {

    fun map(item: SavedClip, isSelected: Boolean, isEditable: Boolean): BaseSavedClipItem.SavedClipVideoItem {
        // The arguments are positional, so their order must match the constructor's parameter
        // order; the clip date goes in as epoch milliseconds from getTime().
        return BaseSavedClipItem.SavedClipVideoItem(
            item,
            item.eventIdString,
            item.cameraName,
            item.clipDescription,
            item.getClipDateParsed().getTime(),
            item.isProtected,
            item.isDonated,
            item.thumbnailUrl,
            isEditable,
            item.clipDurationMiliSeconds,
            item.isNestSavedClip(),
            isSelected
        )
    }

}
