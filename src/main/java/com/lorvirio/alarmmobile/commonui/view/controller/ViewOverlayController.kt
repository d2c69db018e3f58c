package com.lorvirio.alarmmobile.commonui.view.controller

/**
 * Marks the screen that lays overlays over its content; no caller asks it for anything yet.
 */
interface ViewOverlayController
