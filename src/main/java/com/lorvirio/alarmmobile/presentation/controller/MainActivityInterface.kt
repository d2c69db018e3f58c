/*
 * Combines eleven interfaces into one type without adding members of its own, so a single
 * reference reaches all of their methods.
 */
package com.lorvirio.alarmmobile.presentation.controller

import com.lorvirio.alarmmobile.branding.controller.BrandingProvider
import com.lorvirio.alarmmobile.commonui.view.controller.DrawerController
import com.lorvirio.alarmmobile.commonui.view.controller.FooterController
import com.lorvirio.alarmmobile.commonui.view.controller.SpinnerSwipeViewCollapser
import com.lorvirio.alarmmobile.commonui.view.controller.ViewOverlayController
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemGroupSwitcher
import com.lorvirio.alarmmobile.model.feature.enterprise.SystemSwitcher

/**
 * Adding or removing a supertype here changes what every implementer must provide and what callers
 * holding this type can call.
 */
interface MainActivityInterface :
    SystemSwitcher,
    SystemGroupSwitcher,
    SpinnerSwipeViewCollapser,
    DrawerController,
    BrandingProvider,
    ConfigurationProvider,
    FooterController,
    DeviceSelector,
    BackStackController,
    ViewOverlayController,
    WebViewLauncher
