/*
 * The failed outcome of an ActionResult, holding its error.
 */
package com.lorvirio.alarmmobile.core.websocket.helpers

class Failure<out E>(val error: E) : ActionResult<Nothing, E>()
