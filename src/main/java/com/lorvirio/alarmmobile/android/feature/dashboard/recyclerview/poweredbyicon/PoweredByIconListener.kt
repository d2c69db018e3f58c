package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.poweredbyicon

/**
 * Owner of the powered-by icon row at the foot of the dashboard list.
 */
interface PoweredByIconListener
