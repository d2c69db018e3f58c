/*
 * The successful outcome of an ActionResult, holding its value.
 */
package com.lorvirio.alarmmobile.core.websocket.helpers

class Success<out T>(val value: T) : ActionResult<T, Nothing>()
