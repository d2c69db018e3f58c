package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment.AmbientEnableLocationFragment
import com.lorvirio.alarmmobile.android.feature.notifications.ui.view.DeviceNotificationsFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/*
 * The screens the care receiver's local trouble items open (AmbientTroubleItemHelper).
 */

/** Location sharing is off: the screen that leads to My Circle settings. */
fun AmbientLocationSharingFragmentPlaceholder(): AlarmFragment = AmbientEnableLocationFragment.newInstance(1)

/** Location services are off or not allowed: the screen that leads to the location settings. */
fun AmbientLocationServicesFragmentPlaceholder(): AlarmFragment = AmbientEnableLocationFragment.newInstance(2)

/** Push notifications are off or paused: this device's notification settings. */
fun AmbientPushNotificationFragmentPlaceholder(): AlarmFragment =
    DeviceNotificationsFragment.newInstance(fromNotificationsFragment = false, showBackArrow = true)
