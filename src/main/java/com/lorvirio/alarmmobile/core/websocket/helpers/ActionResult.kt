package com.lorvirio.alarmmobile.core.websocket.helpers

/**
 * The outcome of an action: a [Success] with its value or a [Failure] with its error.
 */
sealed class ActionResult<out T, out E>
