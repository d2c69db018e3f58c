package com.lorvirio.alarmmobile.android.adapter.addremove.model

import androidx.annotation.StringRes

/**
 * The heading above one section of an add/remove list.
 */
data class HeadingItemModel(@StringRes val titleRes: Int)
