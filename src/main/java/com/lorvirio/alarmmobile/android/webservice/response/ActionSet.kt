package com.lorvirio.alarmmobile.android.webservice.response

/**
 * A scene: a named set of device actions that the user runs with one tap.
 */
class ActionSet {
    var actionSetId: Int = 0

    var actionSetName: String = ""
}
