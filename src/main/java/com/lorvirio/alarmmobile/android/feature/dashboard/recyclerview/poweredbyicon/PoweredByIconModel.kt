package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.poweredbyicon

/**
 * Recycler view model for the powered-by icon and its click handling.
 */
data class PoweredByIconModel(var poweredByIconListener: PoweredByIconListener?)
