package com.lorvirio.alarmmobile.android.feature.msa.businessobject

import android.os.Bundle

/**
 * Told by [CustomerPermissionsUpdater] when the permissions of the customer it was asked about are
 * at hand, or that they could not be had.
 */
interface CustomerPermissionsUpdatedListener {
    fun onCustomerPermissionsUpdated(customerId: Int, extras: Bundle?)

    fun onError()
}
