package com.lorvirio.alarmmobile.android.feature.video.doorbell.model

/**
 * What one item-type button of the doorbell call screen shows.
 *
 * @param type the item type code (18 partitions, 21 locks, 28 lights, 36 garage doors, 73 readers, 108 intercom readers)
 * @param numItems how many items are in the shown state; 1 for a single item, -1 when every item of the type is
 * @param status the state whose icon and text the button shows
 * @param polling true while a sent command is still being polled, so the polling text is shown
 * @param all true when the state stands for all the items of the type
 * @param shouldTint true when the icon takes the state's colour
 */
data class ItemButtonImageAndStatusModel(
        val type: Int,
        val numItems: Int,
        val status: Int,
        val polling: Boolean,
        val all: Boolean,
        val shouldTint: Boolean
)
