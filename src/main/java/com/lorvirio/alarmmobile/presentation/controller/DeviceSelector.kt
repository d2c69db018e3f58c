package com.lorvirio.alarmmobile.presentation.controller

/**
 * Marks the main screen as the one that selects devices; no caller asks it for anything yet.
 */
interface DeviceSelector
