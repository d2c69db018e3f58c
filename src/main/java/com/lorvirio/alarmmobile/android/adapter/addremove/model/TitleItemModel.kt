package com.lorvirio.alarmmobile.android.adapter.addremove.model

import androidx.annotation.StringRes

/**
 * The title at the top of an add/remove list.
 */
data class TitleItemModel(@StringRes val titleRes: Int)
