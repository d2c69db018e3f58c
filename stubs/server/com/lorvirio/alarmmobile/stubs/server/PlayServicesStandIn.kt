// Stand-in of the device's Google Play services, for runs under Robolectric: not the real services.
package com.lorvirio.alarmmobile.stubs.server

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's device has no Google Play services, which push notifications need; this stand-in
 * reports them present and up to date, as on a phone that can receive pushes. It is named in
 * src/test/resources/robolectric.properties.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesStandIn {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
