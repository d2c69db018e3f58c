package com.lorvirio.alarmmobile.stubs.server

/**
 * The device lists the dashboard's cards read: the locks (GetLocksList) and the garage doors
 * (GetGarageDoorsList) of the system, from its in-memory state.
 */
object DeviceListActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetLocksList" to ::getLocksList,
        "GetGarageDoorsList" to ::getGarageDoorsList,
    )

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

/** A lock: status 2 is locked, 1 unlocked. */
class Lock(val deviceId: Int, var name: String, var status: Int)

/** A garage door: status 3 is open, 2 closed. */
class GarageDoor(val deviceId: Int, var name: String, var status: Int)
