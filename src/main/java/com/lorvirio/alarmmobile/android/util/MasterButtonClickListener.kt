package com.lorvirio.alarmmobile.android.util

/**
 * A row that a header's all/none button checks or unchecks together with the other rows under it.
 */
interface MasterButtonClickListener {

    /** The header's button was tapped: [checked] is true for "all", false for "none". */
    fun onMasterButtonClicked(checked: Boolean)
}
