package com.lorvirio.alarmmobile.presentation.controller

/**
 * Marks the main screen as the provider of the app configuration; no caller asks it for anything yet.
 */
interface ConfigurationProvider
