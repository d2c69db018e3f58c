package com.lorvirio.alarmmobile.model.feature.enterprise

/**
 * A group of systems of an enterprise login, with its subgroups (null when it has none) and the
 * systems directly in it. [parentGroupId] is null for a top-level group.
 */
data class SystemGroupSessionInfo(
    val id: Int,
    val groupName: String,
    val parentGroupId: Int?,
    val isCommercial: Boolean,
    val subgroups: List<SystemGroupSessionInfo>?,
    val units: List<SystemUnit>
) {
    fun hasSubgroups(): Boolean = !subgroups.isNullOrEmpty()

    /**
     * This group or the subgroup (at any depth) with the id, or null.
     */
    fun findGroupWithId(groupId: Int): SystemGroupSessionInfo? {
        if (id == groupId) {
            return this
        }
        subgroups?.forEach { subgroup ->
            subgroup.findGroupWithId(groupId)?.let { return it }
        }
        return null
    }

    /**
     * The system with the id in this group or any of its subgroups, or null.
     */
    fun findUnitWithId(unitId: Int): SystemUnit? {
        units.firstOrNull { it.id == unitId }?.let { return it }
        subgroups?.forEach { subgroup ->
            subgroup.findUnitWithId(unitId)?.let { return it }
        }
        return null
    }
}
