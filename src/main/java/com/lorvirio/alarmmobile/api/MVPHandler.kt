/*
 * Abstracts Runnable scheduling: immediate posting, delayed posting and removal of queued
 * callbacks.
 */
package com.lorvirio.alarmmobile.api

interface MVPHandler {
    fun post(runnable: Runnable): Boolean
    fun postDelayed(runnable: Runnable, delay: Long): Boolean
    fun removeCallbacks(runnable: Runnable)
}
