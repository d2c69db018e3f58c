package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.results

/**
 * Rebind payload that marks a dashboard card as changed by a refresh; the card needs nothing
 * delivered with it.
 */
object RefreshResult
