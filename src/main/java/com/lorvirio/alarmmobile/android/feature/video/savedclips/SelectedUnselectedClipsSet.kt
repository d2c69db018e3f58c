package com.lorvirio.alarmmobile.android.feature.video.savedclips

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsType

/**
 * The clips the user has checked on the saved clips screen, kept apart by what can be done with
 * them: the service's clips by protection (they can be protected, unprotected, deleted, played and
 * donated) and Nest clips (none of those). Every change of the selection tells [listener], since
 * the menu buttons follow its mix.
 */
class SelectedUnselectedClipsSet(private val listener: OnSetStateChangedListener) {

    /**
     * Hears the selection change.
     */
    interface OnSetStateChangedListener {
        fun invalidateMenuOptions()
    }

    /**
     * A set of the service's clip ids (numeric).
     */
    class ClipIdSet {
        val wrappedSet: MutableSet<Long> = LinkedHashSet()
    }

    val selectedProtectedItemSet = ClipIdSet()
    val selectedUnprotectedItemSet = ClipIdSet()

    /**
     * The clips that can be donated: every selected clip of the service.
     */
    val selectedItemsForDonation = ClipIdSet()

    /**
     * Nest clips have no numeric id; they are kept by their session id.
     */
    private val selectedNestItemSet: MutableSet<String> = LinkedHashSet()

    /**
     * The ids of the service's selected clips, protected or not.
     */
    val selectedClips: Set<Long>
        get() = selectedProtectedItemSet.wrappedSet + selectedUnprotectedItemSet.wrappedSet

    val numSelectedClips: Int
        get() = selectedClips.size + selectedNestItemSet.size

    fun add(clipId: String, isProtected: Boolean, type: SavedClipsType) {
        val changed = when (type) {
            SavedClipsType.NEST_CLIP_ITEM -> selectedNestItemSet.add(clipId)
            SavedClipsType.ALARM_CLIP_ITEM -> clipId.toLongOrNull()?.let { id ->
                selectedItemsForDonation.wrappedSet.add(id)
                (if (isProtected) selectedProtectedItemSet else selectedUnprotectedItemSet).wrappedSet.add(id)
            } ?: false
            SavedClipsType.DATE_ITEM -> false
        }
        if (changed) {
            listener.invalidateMenuOptions()
        }
    }

    fun remove(clipId: String, isProtected: Boolean, type: SavedClipsType) {
        val changed = when (type) {
            SavedClipsType.NEST_CLIP_ITEM -> selectedNestItemSet.remove(clipId)
            // Removed from both protection sets: the clip may have been protected or unprotected
            // since it was checked.
            SavedClipsType.ALARM_CLIP_ITEM -> clipId.toLongOrNull()?.let { id ->
                selectedItemsForDonation.wrappedSet.remove(id)
                val wasProtected = selectedProtectedItemSet.wrappedSet.remove(id)
                val wasUnprotected = selectedUnprotectedItemSet.wrappedSet.remove(id)
                wasProtected || wasUnprotected
            } ?: false
            SavedClipsType.DATE_ITEM -> false
        }
        if (changed) {
            listener.invalidateMenuOptions()
        }
    }

    fun clear() {
        val wasEmpty = isEmpty()
        selectedProtectedItemSet.wrappedSet.clear()
        selectedUnprotectedItemSet.wrappedSet.clear()
        selectedItemsForDonation.wrappedSet.clear()
        selectedNestItemSet.clear()
        if (!wasEmpty) {
            listener.invalidateMenuOptions()
        }
    }

    fun containsClip(clipId: String): Boolean =
        clipId in selectedNestItemSet || clipId.toLongOrNull()?.let { it in selectedClips } == true

    fun isEmpty(): Boolean = numSelectedClips == 0

    fun isEmptyNestSet(): Boolean = selectedNestItemSet.isEmpty()

    fun isEmptyProtectedSet(): Boolean = selectedProtectedItemSet.wrappedSet.isEmpty()

    fun isEmptyUnprotectedSet(): Boolean = selectedUnprotectedItemSet.wrappedSet.isEmpty()

    fun isEmptyDonatedSet(): Boolean = selectedItemsForDonation.wrappedSet.isEmpty()
}
