package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

/**
 * The shortcut type of open/close device screens that have no app shortcut (readers): no
 * instance of it exists, so such a screen never finds shortcut details in its arguments.
 */
abstract class NoOpenCloseDeviceShortcutDetails private constructor() : OpenCloseDeviceShortcutDetails()
