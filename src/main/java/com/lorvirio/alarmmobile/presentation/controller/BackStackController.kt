package com.lorvirio.alarmmobile.presentation.controller

/**
 * Marks the main screen as the owner of the fragment back stack; no caller asks it for anything yet.
 */
interface BackStackController
