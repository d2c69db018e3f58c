package com.lorvirio.alarmmobile.stubs.server

/**
 * The device lists the dashboard's cards read: the locks (GetLocksList) and the garage doors
 * (GetGarageDoorsList) of the system, from its in-memory state, and their commands
 * (LockUnlockLocks, OpenCloseGarageDoors), which change that state at once, so the uber poll that
 * follows a command sees the new state.
 */
object DeviceListActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetLocksList" to ::getLocksList,
        "GetGarageDoorsList" to ::getGarageDoorsList,
        "LockUnlockLocks" to ::lockUnlockLocks,
        "OpenCloseGarageDoors" to ::openCloseGarageDoors,
    )

    /** Poll types as the app's UberPollTypeEnum numbers them. */
    private const val LOCKS = 3
    private const val GARAGE_DOORS = 4

    init {
        PollingActions.pollStates[LOCKS] = { system, id ->
            system.locks.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
        PollingActions.pollStates[GARAGE_DOORS] = { system, id ->
            system.garageDoors.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
    }

    /**
     * Fields "LocksList" (ids joined by ",") and "DesiredStatus". XML: root "lulr", "vlid" the
     * ids of the locks that took the command, joined by ";".
     */
    private fun lockUnlockLocks(call: FormCall): Reply = call.tokenReply("lulr") { _, system ->
        val ids = call.field("LocksList").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
        val status = call.field("DesiredStatus")?.trim()?.toIntOrNull() ?: return@tokenReply
        val locks = system.locks.filter { it.deviceId in ids }
        locks.forEach { it.status = status }
        xml.attr("vlid", locks.joinToString(";") { it.deviceId.toString() })
    }

    /** Fields "GarageDoorIds" (ids joined by ";") and "DesiredState". XML: root "ocgdr". */
    private fun openCloseGarageDoors(call: FormCall): Reply = call.tokenReply("ocgdr") { _, system ->
        val ids = call.field("GarageDoorIds").orEmpty().split(";").mapNotNull { it.trim().toIntOrNull() }
        val state = call.field("DesiredState")?.trim()?.toIntOrNull() ?: return@tokenReply
        system.garageDoors.filter { it.deviceId in ids }.forEach { it.status = state }
    }

    /** XML: root "gllr" holding "lil", one "li" per lock, as LocksListResponseParser reads it. */
    private fun getLocksList(call: FormCall): Reply = call.tokenReply("gllr") { _, system ->
        xml.child(locksXml(system, "lil"))
    }

    /** The locks, one "li" each, in a list element named [listName] ("lkl" in the dashboard). */
    fun locksXml(system: CustomerSystem, listName: String): XmlElement {
        val locks = XmlElement(listName)
        system.locks.forEach { lock ->
            locks.child("li") {
                attr("id", lock.deviceId)
                attr("n", lock.name)
                attr("st", lock.status)
                attr("srl", true)
                attr("se", lock.securelyEnrolled)
            }
        }
        return locks
    }

    /** XML: root "ggdlr" holding "gdil", one "gdi" per door, as GarageDoorsListResponseParser reads it. */
    private fun getGarageDoorsList(call: FormCall): Reply = call.tokenReply("ggdlr") { _, system ->
        xml.child(garageDoorsXml(system))
    }

    /** The garage doors ("gdil"), one "gdi" each, as the list reply and the dashboard carry them. */
    fun garageDoorsXml(system: CustomerSystem): XmlElement {
        val doors = XmlElement("gdil")
        system.garageDoors.forEach { door ->
            doors.child("gdi") {
                attr("id", door.deviceId)
                attr("n", door.name)
                attr("st", door.status)
                attr("src", true)
            }
        }
        return doors
    }
}

/** A lock: status 2 is locked, 3 unlocked; one not securely enrolled carries the app's warning. */
class Lock(val deviceId: Int, var name: String, var status: Int, var securelyEnrolled: Boolean = true)

/** A garage door: status 3 is open, 2 closed. */
class GarageDoor(val deviceId: Int, var name: String, var status: Int)
