package com.lorvirio.alarmmobile.android.feature.geoservices.util

import android.content.Context
import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * What a geo-services dialog needs: who hears its result, under which request code, and the
 * context its texts come from.
 */
data class GeoServicesDialogInfo(
    val dialogListener: DialogListener,
    val requestCode: Int,
    val context: Context
)
